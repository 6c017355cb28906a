package app.dialogs;

import android.content.Context;

import com.valledex.ralsania.dialogs.DialogLanguage;

import ui.ButtonAction;

/**
 * Close button for DialogLanguage. It calls navController.navigateUp() with no other changes.
 */
public class LanguageCloseAction extends ButtonAction {
    public final DialogLanguage dialog;

    public LanguageCloseAction(DialogLanguage dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.navController.navigateUp();
    }
}
