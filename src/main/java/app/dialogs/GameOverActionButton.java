/*
 * Restart button for the game over dialog that picks the destination by game mode and marks the
 * restart before navigating.
 */
package app.dialogs;

import android.content.Context;

import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogGameOver;

import settings.SharedPreferencesSettings;
import ui.ButtonAction;

public class GameOverActionButton extends ButtonAction {
    public final DialogGameOver dialog;

    public GameOverActionButton(DialogGameOver dialog, Context context){
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Numbers mode stores numsGameover as 1 and passes no arguments; the other mode writes
        // restart into the dialog's own navArgs bundle, so the flag stays set there.
        if(dialog.isNumsGame) {
            ((SharedPreferencesSettings) dialog.getGameStats()).putInt("numsGameover", 1);
            dialog.navController.navigate(R.id.action_gameOverDialog_to_numsGameFragment, null);
        } else {
            dialog.navArgs.putBoolean("restart", true);
            dialog.navController.navigate(R.id.action_gameOverDialog_to_gameFragment, dialog.navArgs);
        }
    }
}
