/*
 * Click listener that passes its fixed text, set at construction, to the dialog's
 * handleButtonAction; the clicked view is ignored.
 */
package app.dialogs;

import android.view.View;

import com.valledex.ralsania.dialogs.DialogNewHighScore;

public final class NewHighScoreClickListener implements View.OnClickListener {
    public final DialogNewHighScore dialog;
    public final String text;
    public NewHighScoreClickListener(DialogNewHighScore dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(final android.view.View view) {
        dialog.handleButtonAction(text);
    }
}
