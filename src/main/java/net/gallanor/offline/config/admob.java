package net.gallanor.offline.config;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import net.gallanor.offline.pengaturan.SettingsClasse;

public class admob {
    static NativeExpressAdView adView;
    public static int nbShowInterstitial = 5;
    public static int mCount = 0;
    /**
     * Shared counter. Details stores its current value with each history entry and increments it
     * on every random jump.
     */
    public static int mRiyawat = 1;


    public static void admobBannerCall(final Activity activity, final LinearLayout linerlayout) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdUnitId(SettingsClasse.admBanner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                // The banner joins the layout only after its first ad loads, so a failed load leaves
                // the layout unchanged and a refreshed ad keeps its place.
                if (adView.getParent() == null) linerlayout.addView(adView);
            }
        });
    }

    public static void fbBannerCall(Activity activity, LinearLayout linerlayout) {
        com.facebook.ads.AdView featuredAdFbBanner = new com.facebook.ads.AdView(activity,SettingsClasse.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // This banner is added before it loads, so it takes its place in the layout even if no ad
        // arrives.
        linerlayout.addView(featuredAdFbBanner);
        featuredAdFbBanner.loadAd();
    }
}
