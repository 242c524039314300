/*
 * Application subclass that, when the process starts, creates one interstitial for the menu ad
 * unit and one rewarded-video instance, and hands them out through getters so that activities
 * share them. loadVideoIklan requests a video only when none is loaded yet.
 */
package net.gallanor.offline.config;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import net.gallanor.offline.R;

/**
 * The application. It owns the interstitial and the rewarded video, so both outlive the home
 * screen that shows them.
 */
public class PreAmbilAds extends Application {
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mVideoIklan;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the unit id is set here; no interstitial ad is requested in this class.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_menu));
        mVideoIklan = MobileAds.getRewardedVideoAdInstance(this);
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public RewardedVideoAd getVideoIklan() {
        return mVideoIklan;
    }

    public void loadVideoIklan() {
        // Skipping the request while a video is already loaded keeps the ready video from being
        // replaced.
        if (!mVideoIklan.isLoaded()) {
            mVideoIklan.loadAd(getString(R.string.video_ad), new AdRequest.Builder().build());
        }
    }
}
