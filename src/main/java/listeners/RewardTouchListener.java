package listeners;

import android.content.Context;

import com.valledex.ralsania.fragments.DailyBonusFragment;

import ui.ButtonAction;

/**
 * Swipe on the daily bonus screen leaves it, like the back callback.
 */
public class RewardTouchListener extends ButtonAction {
    public final DailyBonusFragment fragment;

    public RewardTouchListener(DailyBonusFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.navController.navigateUp();
    }
}
