// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the reward of a rewarded video (empty).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
