/*
 * Consumes only the back key's down event by returning true; its up event and other keys return
 * false. INSTANCE is a shared stateless object.
 */
package app.dialogs;

import android.view.KeyEvent;
import android.view.View;

// DialogNewHighScore
public final class NewHighScoreBackKeyListener implements View.OnKeyListener {
    public static final NewHighScoreBackKeyListener INSTANCE = new NewHighScoreBackKeyListener();
    @Override
    public final boolean onKey(final View view, final int keyCode, final android.view.KeyEvent event) {
        // Disable the back button.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
