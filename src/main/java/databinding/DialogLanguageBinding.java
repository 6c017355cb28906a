/*
 * Holds the language dialog's eight views, including a RecyclerView, set once by the constructor.
 * Nothing here inflates or looks up views, so the caller passes every view in field order. getRoot
 * returns the top RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_language, found by DialogLanguage.onCreateView. */
public final class DialogLanguageBinding implements ViewBinding {

    public final RelativeLayout rootLayout;
    public final ConstraintLayout clTitle;
    /**
     * Typed ConstraintLayout like clTitle, so these two adjacent arguments can be swapped without
     * a compile error.
     */
    public final ConstraintLayout ivBackgroundSettingsStartScreen;
    public final ImageView ivBackgroundTitleLanguages;
    public final LinearLayout llChains;
    /**
     * A RelativeLayout like rootLayout; getRoot returns rootLayout, not this one.
     */
    public final RelativeLayout rlLanguage;
    public final RecyclerView rvLanguageDialog;
    public final TextView tvTitleLanguage;

    public DialogLanguageBinding(RelativeLayout rootLayout, ConstraintLayout clTitle, ConstraintLayout ivBackgroundSettingsStartScreen, ImageView ivBackgroundTitleLanguages, LinearLayout llChains, RelativeLayout rlLanguage, RecyclerView rvLanguageDialog, TextView tvTitleLanguage) {
        this.rootLayout = rootLayout;
        this.clTitle = clTitle;
        this.ivBackgroundSettingsStartScreen = ivBackgroundSettingsStartScreen;
        this.ivBackgroundTitleLanguages = ivBackgroundTitleLanguages;
        this.llChains = llChains;
        this.rlLanguage = rlLanguage;
        this.rvLanguageDialog = rvLanguageDialog;
        this.tvTitleLanguage = tvTitleLanguage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
