package app.dialogs;

import android.content.Context;

import com.valledex.ralsania.dialogs.DialogDoubleBonus;

import ui.ButtonAction;

/**
 * Close button for DialogDoubleBonus. It calls navController.navigateUp() and grants no coins.
 */
public class DoubleBonusCloseAction extends ButtonAction {
    public final DialogDoubleBonus dialog;

    public DoubleBonusCloseAction(DialogDoubleBonus dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.navController.navigateUp();
    }
}
