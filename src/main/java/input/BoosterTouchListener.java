package input;

import android.content.Context;

import com.valledex.ralsania.magicNums.dialogs.DialogBoosterBuying;

import ui.ButtonAction;

/**
 * A swipe on the background of DialogBoosterBuying closes the offer.
 */
public class BoosterTouchListener extends ButtonAction {
    public final DialogBoosterBuying dialog;

    public BoosterTouchListener(DialogBoosterBuying dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
