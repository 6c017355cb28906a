/*
 * Declining action for the continue dialog: it stops the countdown and routes to the high score or
 * game over dialog by mode and flags.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogContinue;

import ui.ButtonAction;

public class PlayAgainAction extends ButtonAction {
    public final DialogContinue dialog;

    public PlayAgainAction(DialogContinue dialog, Context context){
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The timer is stopped first so it does not keep counting after this dialog navigates
        // away.
        dialog.countDownTimer.cancel();
        if (dialog.numsGame) {
            final Bundle navArgs = new Bundle();
            navArgs.putBoolean("numsGame", true);
            // In numbers mode isGameover takes priority; otherwise the high score dialog opens,
            // with isHighscore added only when set. The other mode passes no arguments.
            if (dialog.isGameover) {
                dialog.navController.navigate(R.id.action_dialogPlayAgain_to_gameOverDialog, navArgs);
                return;
            } else {
                if (dialog.isHighscore) {
                    navArgs.putBoolean("isHighscore", true);
                }
                dialog.navController.navigate(R.id.action_dialogPlayAgain_to_dialogNewHighscore, navArgs);
            }
        } else {
            if (dialog.newHighScore)
                dialog.navController.navigate(R.id.action_dialogPlayAgain_to_dialogNewHighscore, null);
            else
                dialog.navController.navigate(R.id.action_dialogPlayAgain_to_gameOverDialog, null);
        }
    }
}
