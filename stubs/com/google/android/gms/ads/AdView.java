// Stand-in for the ad service's banner view, which no reachable registry serves. It shows nothing
// but the strip that the layout gives it and never fetches an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here. The real banner fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
