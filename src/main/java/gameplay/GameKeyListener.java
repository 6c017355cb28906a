package gameplay;

import android.view.KeyEvent;
import android.view.View;

// NumsGameFragment
public final class GameKeyListener implements View.OnKeyListener {
    /**
     * Stateless shared instance. Only ACTION_DOWN of the back key is consumed; the screen is left
     * through its back button.
     */
    public static final GameKeyListener INSTANCE = new GameKeyListener();

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
