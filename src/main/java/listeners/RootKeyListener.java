/*
 * Key listener whose onKey consumes only the back key's ACTION_DOWN by returning true; any other
 * key, and the back key's release, return false.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

// SettingsStartScreenFragment
public final class RootKeyListener implements View.OnKeyListener {
    public static final RootKeyListener INSTANCE = new RootKeyListener();

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Disable the back button.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
