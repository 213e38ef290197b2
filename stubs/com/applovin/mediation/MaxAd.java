// Stand-in for AppLovin MAX, an ad service that works only with its maker's servers: an ad that
// the listeners are told about.
package com.applovin.mediation;

public interface MaxAd {
}
