/*
 * Holds the start-screen settings layout's fourteen views as public final fields set once by the
 * constructor. Nothing here inflates or searches, so the caller must find every view and pass them
 * in field order. getRoot exposes the top RelativeLayout as the ViewBinding root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_settings_startscreen, found by SettingsStartScreenFragment.onCreateView. */
public final class FragmentSettingsStartscreenBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ConstraintLayout clTitle;
    /**
     * Four ImageButtons passed back to back, so their order is easy to swap without a compile
     * error.
     */
    public final ImageButton ibLanguageStartScreen;
    public final ImageButton ibMusicSettingsStartScreen;
    public final ImageButton ibSoundsSettingsStartScreen;
    public final ImageButton ibVibrationSettingsStartScreen;
    /**
     * Typed ConstraintLayout, the same as clTitle, so either can be passed for the other.
     */
    public final ConstraintLayout ivBackgroundSettingsStartScreen;
    public final ImageView ivBackgroundTitleSettingsStartScreen;
    public final ImageView ivBannerSettingsStartScreen;
    public final LinearLayout llChains;
    /**
     * A second RelativeLayout beside rootView; getRoot returns rootView, not this.
     */
    public final RelativeLayout rlSettingsStartScreen;
    /**
     * Three TextViews end the list; the constructor checks none of its fourteen arguments for
     * null.
     */
    public final TextView tvLanguageStartScreen;
    public final TextView tvTitleSettingsStartScreen;
    public final TextView tvVersion;

    /**
     * Purely positional: the argument order must match the field order above.
     */
    public FragmentSettingsStartscreenBinding(RelativeLayout rootView, ConstraintLayout clTitle, ImageButton ibLanguageStartScreen, ImageButton ibMusicSettingsStartScreen, ImageButton ibSoundsSettingsStartScreen, ImageButton ibVibrationSettingsStartScreen, ConstraintLayout ivBackgroundSettingsStartScreen, ImageView ivBackgroundTitleSettingsStartScreen, ImageView ivBannerSettingsStartScreen, LinearLayout llChains, RelativeLayout rlSettingsStartScreen, TextView tvLanguageStartScreen, TextView tvTitleSettingsStartScreen, TextView tvVersion) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ibLanguageStartScreen = ibLanguageStartScreen;
        this.ibMusicSettingsStartScreen = ibMusicSettingsStartScreen;
        this.ibSoundsSettingsStartScreen = ibSoundsSettingsStartScreen;
        this.ibVibrationSettingsStartScreen = ibVibrationSettingsStartScreen;
        this.ivBackgroundSettingsStartScreen = ivBackgroundSettingsStartScreen;
        this.ivBackgroundTitleSettingsStartScreen = ivBackgroundTitleSettingsStartScreen;
        this.ivBannerSettingsStartScreen = ivBannerSettingsStartScreen;
        this.llChains = llChains;
        this.rlSettingsStartScreen = rlSettingsStartScreen;
        this.tvLanguageStartScreen = tvLanguageStartScreen;
        this.tvTitleSettingsStartScreen = tvTitleSettingsStartScreen;
        this.tvVersion = tvVersion;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
