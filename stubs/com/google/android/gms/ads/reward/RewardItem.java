// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the reward that a
// watched video earns; this app reads nothing from it.
package com.google.android.gms.ads.reward;

/**
 * No getAmount or getType here.
 */
public interface RewardItem {
}
