/*
 * Wraps the in-game settings layout: two texts, three image buttons and a banner image, plus the
 * root. inflate hands the inflated view to bind, and bind resolves each id through find before it
 * calls the constructor. So any binding it returns has every view present, and a missing view
 * throws instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valledex.ralsania.R;

/** The views of fragment_settings_game (the in-game settings). */
public final class ContinueDialogBinding implements ViewBinding {

    /**
     * Holds whatever view bind received; if inflate ran with attachToParent true and a non-null
     * parent, LayoutInflater returns that parent, so this is the parent and the lookups search it.
     */
    public final View rootView;
    public final TextView restartText;
    public final TextView settingsText;
    public final ImageButton musicButton;
    public final ImageButton soundsButton;
    public final ImageButton vibrationButton;
    public final ImageView bannerView;

    public ContinueDialogBinding(View rootView, TextView restartText, TextView settingsText, ImageButton musicButton, ImageButton soundsButton, ImageButton vibrationButton, ImageView bannerView) {
        this.rootView = rootView;
        this.restartText = restartText;
        this.settingsText = settingsText;
        this.musicButton = musicButton;
        this.soundsButton = soundsButton;
        this.vibrationButton = vibrationButton;
        this.bannerView = bannerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContinueDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_game, parent, attachToParent);
        return bind(root);
    }

    /**
     * Lookups run in the listed order and the first absent id throws out of find, so no partly
     * filled binding is ever built.
     */
    public static ContinueDialogBinding bind(View root) {
        TextView restartText = find(root, R.id.tvRestart);
        TextView settingsText = find(root, R.id.tvSettingsGameScreen);
        ImageButton musicButton = find(root, R.id.ibMusicSettingsGameScreen);
        ImageButton soundsButton = find(root, R.id.ibSoundsSettingsGameScreen);
        ImageButton vibrationButton = find(root, R.id.ibVibrationSettingsGameScreen);
        ImageView bannerView = find(root, R.id.ivBannerSettingsGameScreen);
        return new ContinueDialogBinding((View) root, restartText, settingsText, musicButton, soundsButton, vibrationButton, bannerView);
    }

    /**
     * T is inferred from the caller's variable and the cast happens at that assignment, so a view
     * of the wrong class fails there with ClassCastException rather than inside this method.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
