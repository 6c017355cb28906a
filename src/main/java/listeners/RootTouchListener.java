/*
 * On a fling detected by ButtonAction, onAction calls navigateUp on the settings fragment's
 * navController, popping back to the destination that opened it.
 */
package listeners;

import android.content.Context;

import com.valledex.ralsania.fragments.SettingsStartScreenFragment;

import ui.ButtonAction;

/**
 * Swipe on the settings screen goes back.
 */
public class RootTouchListener extends ButtonAction {
    public final SettingsStartScreenFragment fragment;

    public RootTouchListener(SettingsStartScreenFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.navController.navigateUp();
    }
}
