// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner size in dp,
// with only the members that this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Always 50 dp; the SDK's depends on screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
