/*
 * Shows the start-screen settings panel, where the player switches background music, game sounds
 * and vibration on or off, opens the language dialog and taps an ad banner. onCreate fetches the
 * shared music, sound and vibration managers. onCreateView inflates the layout and binds its views
 * by hand, throwing if any is missing. onViewCreated finds the NavController from the parent
 * fragment, wires the listeners and sets each toggle icon from the stored preferences. onClick
 * flips a toggle, stores it as 0 or 1, and then starts or stops the matching manager, so it
 * depends on onCreate having run first.
 */
package com.valledex.ralsania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.valledex.ralsania.R;

import databinding.FragmentSettingsStartscreenBinding;

import listeners.RootKeyListener;
import listeners.RootTouchListener;

import ads.AdBannerManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import settings.GameData;
import settings.SharedPreferencesSettings;

import app.ralsania.MusicPlayer;
import app.ralsania.SoundEffectPlayer;

import vibration.VibrationManager;

/**
 * Screen to show the settings
 */

//Extend Fragment
public class SettingsStartScreenFragment extends Fragment implements View.OnClickListener {

    //Banners
    public AdBannerManager bannerController;

    //Binding layout
    public FragmentSettingsStartscreenBinding binding;

    //NavController
    public NavController navController;

    //Managers
    public MusicPlayer musicManager;
    /**
     * Like musicManager, these hold the singletons fetched in onCreate, so every screen works on
     * the same players.
     */
    public SoundEffectPlayer soundManager;
    public VibrationManager vibrationManager;

    //Flags
    public static final int DEFAULT_MODE = 0;
    /**
     * These default to true but are overwritten in onViewCreated with the stored values, and after
     * that they mirror the stored state so onClick can flip them without reading preferences
     * again.
     */
    public boolean isMusicOn = true;
    public boolean isSoundOn = true;
    public boolean isVibrationOn = true;


    /**
     * Binding the Layout
     */
    //On Create View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout
        View view = inflater.inflate(R.layout.fragment_settings_startscreen, container, false);

        //Look up the views, remember the first one that is missing
        int missingId;
        // Each lookup sets missingId before searching, so a break leaves missingId on the first
        // absent view and control falls through to the throw below; only the success path returns
        // from inside the block.
        findViews:
        {
            missingId = R.id.clTitle;
            // The cast assumes the layout declares this ID with the matching widget type; a
            // different type would raise ClassCastException rather than reach the null check.
            ConstraintLayout clTitle = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (clTitle == null) {
                break findViews;
            }

            missingId = R.id.ibLanguageStartScreen;
            ImageButton ibLanguage = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ibLanguage == null) {
                break findViews;
            }

            missingId = R.id.ibMusicSettingsStartScreen;
            ImageButton ibMusic = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ibMusic == null) {
                break findViews;
            }

            missingId = R.id.ibSoundsSettingsStartScreen;
            ImageButton ibSounds = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ibSounds == null) {
                break findViews;
            }

            missingId = R.id.ibVibrationSettingsStartScreen;
            ImageButton ibVibration = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ibVibration == null) {
                break findViews;
            }

            missingId = R.id.ivBackgroundSettingsStartScreen;
            ConstraintLayout ivBackground = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivBackground == null) {
                break findViews;
            }

            missingId = R.id.ivBackgroundTitleSettingsStartScreen;
            ImageView ivBackgroundTitle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivBackgroundTitle == null) {
                break findViews;
            }

            missingId = R.id.ivBannerSettingsStartScreen;
            ImageView ivBanner = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivBanner == null) {
                break findViews;
            }

            missingId = R.id.llChains;
            LinearLayout llChains = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (llChains == null) {
                break findViews;
            }

            // The root is not looked up by ID, so missingId is left alone here; the inflated
            // layout's top view must be a RelativeLayout for this cast to work.
            RelativeLayout root = (RelativeLayout) view;

            missingId = R.id.tvLanguageStartScreen;
            TextView tvLanguage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvLanguage == null) {
                break findViews;
            }

            missingId = R.id.tvTitleSettingsStartScreen;
            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvTitle == null) {
                break findViews;
            }

            missingId = R.id.tvVersion;
            TextView tvVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvVersion == null) {
                break findViews;
            }

            //Create the binding
            binding = new FragmentSettingsStartscreenBinding(root, clTitle, ibLanguage, ibMusic, ibSounds,
                    ibVibration, ivBackground, ivBackgroundTitle, ivBanner, llChains, root, tvLanguage, tvTitle,
                    tvVersion);

            //Request focus and set the key listener
            root.setFocusableInTouchMode(true);
            // Being focusable in touch mode lets requestFocus succeed on a touch device, so key
            // events such as Back reach RootKeyListener.
            root.requestFocus();
            root.setOnKeyListener(RootKeyListener.INSTANCE);

            return binding.rootView;
        }

        // getResourceName turns the numeric ID into its full resource name, which makes the
        // exception message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Release the binding
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is only valid from onCreateView to onDestroyView; clearing it stops the
        // fragment from holding destroyed views.
        binding = null;
    }

    //Create View
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //NavController
        navController = Navigation.findNavController(getParentFragment().requireView());

        //Setup OnClickListeners
        binding.tvLanguageStartScreen.setOnClickListener(this);
        // Five views share this fragment as their listener, and onClick tells them apart by view
        // ID.
        binding.ibMusicSettingsStartScreen.setOnClickListener(this);
        binding.ibSoundsSettingsStartScreen.setOnClickListener(this);
        binding.ibVibrationSettingsStartScreen.setOnClickListener(this);
        binding.ivBannerSettingsStartScreen.setOnClickListener(this);

        //Touch listener
        binding.rootView.setOnTouchListener(new RootTouchListener(this, requireContext()));

        //Set version
        binding.tvVersion.setText("2.0.7");

        //Banner
        bannerController = new AdBannerManager(1);

        //Music
        isMusicOn = ((SharedPreferencesSettings) getSettings()).isBackgroundMusicOn();
        // getSettings builds a fresh SharedPreferencesSettings, so the stored value is read at
        // this moment and the icon matches it.
        if (isMusicOn) {
            binding.ibMusicSettingsStartScreen.setImageResource(R.drawable.ic_music_note_on);
        } else {
            binding.ibMusicSettingsStartScreen.setImageResource(R.drawable.ic_music_note_off);
        }

        //Sounds
        isSoundOn = ((SharedPreferencesSettings) getSettings()).isGameSoundOn();
        if (isSoundOn) {
            binding.ibSoundsSettingsStartScreen.setImageResource(R.drawable.ic_sounds_on);
        } else {
            binding.ibSoundsSettingsStartScreen.setImageResource(R.drawable.ic_sounds_off);
        }

        //Vibration
        isVibrationOn = ((SharedPreferencesSettings) getSettings()).isVibrationOn();
        if (isVibrationOn) {
            binding.ibVibrationSettingsStartScreen.setImageResource(R.drawable.ic_vibration_on);
        } else {
            binding.ibVibrationSettingsStartScreen.setImageResource(R.drawable.ic_vibration_off);
        }

        //Ads
        binding.ivBannerSettingsStartScreen.setImageResource(bannerController.getBannerImage(false));
    }


    /**
     * OnClick on Settings
     */
    @Override
    public void onClick(View v) {
        // Only one branch runs for each click, and a view whose ID matches none of them is
        // ignored.
        if (v.getId() == R.id.tvLanguageStartScreen) {

            //Create a Bundle
            Bundle bundle = new Bundle();
            // The language destination receives the int 1 under the key "startScreen".
            bundle.putInt("startScreen", 1);

            //Navigate to choose language
            navController.navigate(R.id.action_settingsFragment_to_dialogLanguage, bundle);

        } else if (v.getId() == R.id.ibMusicSettingsStartScreen) {
            // Every toggle follows the same steps: swap the icon, store 0 or 1, flip the field,
            // then start or stop the manager. For example, with music on, a tap shows the off
            // icon, stores backgroundMusic=0, sets isMusicOn to false and calls stopMusic; the
            // next tap stores 1 and calls createPlayer.
            if (isMusicOn) {
                binding.ibMusicSettingsStartScreen.setImageResource(R.drawable.ic_music_note_off);

                ((SharedPreferencesSettings) getSettings()).putInt("backgroundMusic", 0);
                isMusicOn = false;
                // musicManager was set in onCreate, which runs before any view exists, so it is
                // not null when a click arrives.
                musicManager.stopMusic();

            } else {
                binding.ibMusicSettingsStartScreen.setImageResource(R.drawable.ic_music_note_on);
                ((SharedPreferencesSettings) getSettings()).putInt("backgroundMusic", 1);
                isMusicOn = true;

                // Turning music back on builds a player from the current context rather than
                // resuming one.
                musicManager.createPlayer(requireContext());
            }
        } else if (v.getId() == R.id.ibSoundsSettingsStartScreen) {
            if (isSoundOn) {
                binding.ibSoundsSettingsStartScreen.setImageResource(R.drawable.ic_sounds_off);
                ((SharedPreferencesSettings) getSettings()).putInt("gameSound", 0);
                isSoundOn = false;

                // With sounds off, the effect player's resources are released; turning sounds on
                // loads them again through loadSounds.
                soundManager.release();

            } else {
                binding.ibSoundsSettingsStartScreen.setImageResource(R.drawable.ic_sounds_on);
                ((SharedPreferencesSettings) getSettings()).putInt("gameSound", 1);
                isSoundOn = true;

                soundManager.loadSounds(requireContext());
            }

        } else if (v.getId() == R.id.ibVibrationSettingsStartScreen) {
            if (isVibrationOn) {
                binding.ibVibrationSettingsStartScreen.setImageResource(R.drawable.ic_vibration_off);
                ((SharedPreferencesSettings) getSettings()).putInt("vibration", 0);
                isVibrationOn = false;

                // Turning vibration off clears the context held by the shared vibration manager;
                // turning it back on gives it the current context again through init.
                vibrationManager.context = null;
            } else {
                binding.ibVibrationSettingsStartScreen.setImageResource(R.drawable.ic_vibration_on);
                ((SharedPreferencesSettings) getSettings()).putInt("vibration", 1);
                isVibrationOn = true;

                vibrationManager.init(requireContext());
            }
        } else if (v.getId() == R.id.ivBannerSettingsStartScreen) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the banner is tapped.
            bannerController.openBanner(requireActivity());
        }
    }

    /**
     * Returns the settings
     */
    public final GameData getSettings(){
        // A new instance is built on every call, and callers cast it back to
        // SharedPreferencesSettings, which always succeeds because that is the only type returned
        // here; requireContext throws if the fragment is detached.
        return new SharedPreferencesSettings(requireContext());
    }

    //On Create
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The managers are taken here instead of in onViewCreated so they already exist before any
        // listener can fire.
        super.onCreate(savedInstanceState);

        //Initialize managers
        musicManager = MusicPlayer.getInstance();
        soundManager = SoundEffectPlayer.getInstance();
        vibrationManager = VibrationManager.getInstance();
    }


}
