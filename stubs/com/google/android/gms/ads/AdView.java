// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner view that
// shows no ad, with only the members that this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Loads nothing, unlike the SDK's request.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
