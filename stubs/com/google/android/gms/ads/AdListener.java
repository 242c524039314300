// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): ad callbacks, never called by the stand-ins.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
