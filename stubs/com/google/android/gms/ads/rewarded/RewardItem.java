// Stand-in for the Google Mobile Ads SDK reward value.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
