/*
 * Back-key blocker: onKey returns true only for an ACTION_DOWN event with KEYCODE_BACK, consuming
 * that press; every other key, and the back key's release, returns false and passes on.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

// DialogResultDailyChallenge
public final class DialogKeyListener implements View.OnKeyListener {
    public static final DialogKeyListener INSTANCE = new DialogKeyListener();

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Disable the back button.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
