package app.ralsania;

import android.content.Context;

import ads.RequestConfig;
import ads.ShimmerHelper;

import com.valledex.ralsania.R;

import rewarded.RewardHandle;

public class RewardedAdManager {

    public RewardHandle rewardedAd;
    public static RewardedAdManager instance;

    public int rewardAmount;
    public final RequestConfig adRequest;

    public interface RewardListener {
        void onRewarded(int amount);
    }

    /**
     * Lazily creates one shared manager; the context from the first call is the one used for
     * loading.
     */
    public static RewardedAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardedAdManager(context);
        }
        return instance;
    }

    /**
     * Replaces the shared instance with a fresh manager and a new load; this object itself is left
     * unchanged.
     */
    public void reinitialize(Context context) {
        instance = new RewardedAdManager(context);
    }

    public RewardedAdManager(Context context) {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        adRequest = new RequestConfig(builder);

        // Load the rewarded ad
        ShimmerHelper.initialize(context);
        RewardHandle.load(context, context.getResources().getString(R.string.ad_rewarded_id), adRequest, new RewardedLoadCallback(this));
    }
}
