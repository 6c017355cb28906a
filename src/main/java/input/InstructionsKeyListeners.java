/*
 * Blocks the back key on the numbers-game instructions dialog; the listener is stateless, so the
 * single instance can be shared.
 */
package input;

import android.view.KeyEvent;
import android.view.View;

// DialogNumsInstructions
public final class InstructionsKeyListeners implements View.OnKeyListener {
    public static final InstructionsKeyListeners instance = new InstructionsKeyListeners();

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Returning true for the back key's ACTION_DOWN consumes it, and every other event passes
        // on.
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
