// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): empty view, used only as a field type.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
