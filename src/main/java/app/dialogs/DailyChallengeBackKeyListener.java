/*
 * Key listener that consumes the back key's down event by returning true; its up event and every
 * other key return false and pass on.
 */
package app.dialogs;

import android.view.KeyEvent;
import android.view.View;

// DialogDailyChallengeDone
public final class DailyChallengeBackKeyListener implements View.OnKeyListener {
    public static final DailyChallengeBackKeyListener INSTANCE = new DailyChallengeBackKeyListener();
    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Disable the back button.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
