/*
 * Consumes the back key's press: onKey returns true just for ACTION_DOWN with KEYCODE_BACK, and
 * false for any other key or action, so those pass on.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

// DailyBonusFragment
public final class KeyHandlers implements View.OnKeyListener {
    public static final KeyHandlers INSTANCE = new KeyHandlers();

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Disable the back button.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
