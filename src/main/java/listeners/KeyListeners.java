package listeners;

import android.view.KeyEvent;
import android.view.View;

// SettingsGameFragment
public final class KeyListeners {
    // Disables the back button.
    public static final View.OnKeyListener BACK_KEY_LISTENER =
            (view, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
}
