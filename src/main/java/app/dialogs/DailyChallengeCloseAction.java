/*
 * Button action bound to one DialogDailyChallengeDone instance held in a final field, so each
 * dialog needs its own action object.
 */
package app.dialogs;

import android.content.Context;

import com.valledex.ralsania.dialogs.DialogDailyChallengeDone;

import ui.ButtonAction;

/**
 * Close button for DialogDailyChallengeDone. It calls dismiss().
 */
public class DailyChallengeCloseAction extends ButtonAction {
    public final DialogDailyChallengeDone dialog;
    /**
     * The context goes only to ButtonAction; the dialog reference is kept for onAction.
     */
    public DailyChallengeCloseAction(DialogDailyChallengeDone dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
