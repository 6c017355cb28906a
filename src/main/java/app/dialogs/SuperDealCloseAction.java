/*
 * Button action bound to one DialogSuperDeal instance through a final field; the context goes only
 * to the ButtonAction superclass.
 */
package app.dialogs;

import android.content.Context;

import com.valledex.ralsania.dialogs.DialogSuperDeal;

import ui.ButtonAction;

/**
 * Close button for DialogSuperDeal. It calls dismiss().
 */
public class SuperDealCloseAction extends ButtonAction {
    public final DialogSuperDeal dialog;

    public SuperDealCloseAction(DialogSuperDeal dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
