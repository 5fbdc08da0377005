// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad service
// to start, so it only hands out the rewarded video stand-in.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static void setAppVolume(float volume) {
    }

    /**
     * A new one each call, not the SDK's singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
