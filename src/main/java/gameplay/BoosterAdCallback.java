package gameplay;

import android.view.View;
import android.view.WindowManager;

import com.valledex.ralsania.App;
import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import app.ralsania.RewardedAdManager;

/**
 * Called when the rewarded ad for a booster closes: undoes the waiting state, gives the booster
 * if the reward was earned and loads the next ad.
 */
public class BoosterAdCallback implements RewardedAdManager.RewardListener {
    public final NumsGameFragment fragment;
    public final String boosterType;

    public BoosterAdCallback(NumsGameFragment fragment, String boosterType) {
        this.fragment = fragment;
        this.boosterType = boosterType;
    }

    @Override
    public void onRewarded(int amount) {
        if (fragment.binding != null) {
            fragment.binding.progressBar.setVisibility(View.INVISIBLE);
            fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (amount >= 1) {
                fragment.applyBooster(boosterType);
            }
        } else if (amount >= 1) {
            // The screen is gone: credit the booster the way applyBooster would.
            fragment.boosterLogic.updateAmounts(boosterType.equals("changeBooster") ? -3 : -10,
                    boosterType.equals("hintBooster") ? -3 : -10, boosterType.equals("undoBooster") ? -3 : -10);
        }
        fragment.adManager.reinitialize(App.context);
        fragment.adManager = RewardedAdManager.getInstance(App.context);
    }
}
