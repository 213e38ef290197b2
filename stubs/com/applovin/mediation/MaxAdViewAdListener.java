// Stand-in for AppLovin MAX, an ad service that works only with its maker's servers: what a banner
// tells its owner.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
