package app.dialogs;

import android.view.View;

import com.valledex.ralsania.magicNums.dialogs.DialogNewHighScoreNums;

import settings.SharedPreferencesSettings;

// DialogNewHighScoreNums
public final class ScoreDismissListener implements View.OnClickListener {
    public final DialogNewHighScoreNums dialog;
    public boolean credited = false;

    public ScoreDismissListener(DialogNewHighScoreNums dialog) {
        this.dialog = dialog;
    }

    /**
     * Credits the 20 coins the game screen already shows for the new record, once, then closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        if (credited) {
            return;
        }
        credited = true;
        new SharedPreferencesSettings(dialog.requireContext()).addCoins(20);
        dialog.dismiss();
    }
}
