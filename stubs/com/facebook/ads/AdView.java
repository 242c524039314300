// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a banner that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // No fill: the view stays empty.
    public void loadAd() {
    }
}
