/*
 * Consumes only the back key's down event by returning true; its up event and other keys return
 * false. INSTANCE is one stateless shared object.
 */
package app.dialogs;

import android.view.KeyEvent;
import android.view.View;

// DialogDoubleBonus
public final class DoubleBonusBackKeyListener implements View.OnKeyListener {
    public static final DoubleBonusBackKeyListener INSTANCE = new DoubleBonusBackKeyListener();
    @Override
    public final boolean onKey(final View view, final int keyCode, final android.view.KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
