/* Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): every load reports no fill. */
package com.applovin.mediation;

/**
 * The AppLovin MaxAd has accessors such as getAdUnitId; this one has none.
 */
public interface MaxAd {
}
