/*
 * Swipe handler for the daily challenge result dialog: ButtonAction's gesture detector calls
 * onAction on a fling, which follows the dialog's result-to-start-screen navigation action with no
 * arguments.
 */
package listeners;

import android.content.Context;

import com.valledex.ralsania.R;
import com.valledex.ralsania.ralsaNia.dialogs.DialogResultDailyChallenge;

import ui.ButtonAction;

/**
 * Swipe on the challenge result leaves for the start screen without collecting.
 */
public class DialogTouchListener extends ButtonAction {
    public final DialogResultDailyChallenge dialog;

    public DialogTouchListener(DialogResultDailyChallenge dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.navController.navigate(R.id.action_resultDailyChallengeDialog_to_startScreenFragment, null);
    }
}
