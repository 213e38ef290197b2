// Stand-in for the AppLovin SDK, an ad service that works only with its maker's servers: what an
// initialized SDK reports. The app reads none of it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
