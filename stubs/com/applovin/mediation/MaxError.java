// Stand-in for AppLovin MAX, an ad service that works only with its maker's servers: a failed load
// or display. The stand-in never fails, so it makes none.
package com.applovin.mediation;

public interface MaxError {
}
