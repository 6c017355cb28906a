package listeners;

import android.content.Context;

import com.valledex.ralsania.fragments.SettingsGameFragment;

import ui.ButtonAction;

/**
 * Swipe on the in-game settings goes back to the game.
 */
public class SwipeTouchListener extends ButtonAction {
    public final SettingsGameFragment fragment;

    public SwipeTouchListener(SettingsGameFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.navController.navigateUp();
    }
}
