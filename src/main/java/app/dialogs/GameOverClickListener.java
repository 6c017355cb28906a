/*
 * Click listener that forwards one fixed text, given at construction, to the dialog's
 * navigateAfterAd, so each button needs its own listener.
 */
package app.dialogs;

import android.view.View;

import com.valledex.ralsania.dialogs.DialogGameOver;

public final class GameOverClickListener implements View.OnClickListener {
    public final DialogGameOver dialog;

    public final String text;

    public GameOverClickListener(DialogGameOver dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        dialog.navigateAfterAd(text);
    }
}
