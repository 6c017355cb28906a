package com.valledex.ralsania.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valledex.ralsania.R;

import ads.AdBannerManager;

import app.ralsania.MusicPlayer;
import app.ralsania.SoundEffectPlayer;

import databinding.ContinueDialogBinding;

import vibration.VibrationManager;

import listeners.KeyListeners;
import listeners.SwipeTouchListener;

import settings.GameData;
import settings.SharedPreferencesSettings;

/**
 * Settings Game Fragment class allows you to view and edit settings from the game screen
 * (in difference to Settings Menu Fragment, which is opened from the main menu).
 * The possible settings include background music on/off, sound effects on/off and vibration on/off.
 * The fragment also allows to restart the current game or to open the settings menu.
 * <p>
 *     The banner at the bottom of the screen is handled by {@link AdBannerManager}.
 * </p>
 */
public class SettingsGameFragment extends Fragment implements View.OnClickListener {

    /**
     * The banner manager is built with DEFAULT_INT + 1, which is 1.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * These defaults are replaced from storage in onViewCreated before any click can be handled.
     */
    public boolean musicOn = true;
    public boolean soundOn = true;
    public boolean vibrationOn = true;
    public MusicPlayer musicManager;
    public SoundEffectPlayer soundManager;
    /**
     * Both flags come from the fragment arguments and choose the restart path. They stay false
     * when the key is absent.
     */
    public boolean dailyChallenge = false;

    public boolean numsGame = false;

    public VibrationManager vibrationManager;
    public NavController navController;
    public ContinueDialogBinding binding;
    public AdBannerManager adHelper;

    /**
     * method inflates the layout of the fragment SettingsGameFragment
     *
     * @param inflater  LayoutInflater object that is used to instantiate a layout XML file
     * @param container ViewGroup object is a special view that can contain other views (called children)
     * @param savedInstanceState Bundle object is a collection of saved data from the fragment, which is used to restore its state after a configuration change or restart
     * @return {@link View} object to define the UI for the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContinueDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The root must be focusable and hold focus, or the back-key listener receives no key
        // events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(KeyListeners.BACK_KEY_LISTENER);

        return binding.getRoot();
    }

    /**
     * method destroys views and their bindings to the fragment
     *
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding must not outlive the view. Using it after this point throws a
        // NullPointerException.
        binding = null;
    }

    /**
     * method assigns event listeners to the UI elements
     *
     * @param view View object to define the UI for the fragment
     * @param savedInstanceState Bundle object is a collection of saved data from the fragment, which is used to restore its state after a configuration change or restart
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The NavController belongs to the parent fragment's view, so this fragment must be hosted
        // as a child fragment. A null parent throws here.
        navController = Navigation.findNavController(getParentFragment().requireView());
        adHelper = new AdBannerManager(SettingsGameFragment.DEFAULT_INT + 1);

        binding.restartText.setOnClickListener(this);
        binding.settingsText.setOnClickListener(this);
        binding.musicButton.setOnClickListener(this);
        binding.soundsButton.setOnClickListener(this);
        binding.vibrationButton.setOnClickListener(this);
        binding.bannerView.setOnClickListener(this);

        // Swipe gestures on the whole root go to a listener that gets this fragment.
        binding.getRoot().setOnTouchListener(new SwipeTouchListener(this, requireContext()));

        // Assigns the stored setting to the field and picks the matching icon in the same step.
        if ((musicOn = getStorage().isBackgroundMusicOn())) {
            binding.musicButton.setImageResource(R.drawable.ic_music_note_on);
        } else {
            binding.musicButton.setImageResource(R.drawable.ic_music_note_off);
        }

        if ((soundOn = getStorage().isGameSoundOn())) {
            binding.soundsButton.setImageResource(R.drawable.ic_sounds_on);
        } else {
            binding.soundsButton.setImageResource(R.drawable.ic_sounds_off);
        }

        if ((vibrationOn = getStorage().isVibrationOn())) {
            binding.vibrationButton.setImageResource(R.drawable.ic_vibration_on);
        } else {
            binding.vibrationButton.setImageResource(R.drawable.ic_vibration_off);
        }

        binding.bannerView.setImageResource(adHelper.getBannerImage(false));
    }

    /**
     * method is called when the fragment is being created, before onCreateView.
     * onCreate() is commonly used to initialize the fragment's member variables,
     * such as creating any necessary objects or initializing any necessary data
     *
     * @param savedInstanceState Bundle object is a collection of saved data from the fragment, which is used to restore its state after a configuration change or restart
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        musicManager = MusicPlayer.getInstance();
        soundManager = SoundEffectPlayer.getInstance();
        vibrationManager = VibrationManager.getInstance();

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("dailyChallenge")) {
                dailyChallenge = args.getBoolean("dailyChallenge");
            }

            if (args.containsKey("numsGame")) {
                numsGame = args.getBoolean("numsGame");
            }
        }
    }

    /**
     * This method handles click events from buttons, text views and images views.
     *
     * @param view View object represents any UI component (in this case any button or text view)
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle;
        // The regular game receives "restart" in its bundle, and the daily challenge receives
        // "dailyChallenge" plus a stored flag. Only these paths play the restart sound, after
        // navigating.
        if (id == R.id.tvRestart) {
            if (!numsGame) {
                bundle = new Bundle();
                if (dailyChallenge) {
                    bundle.putBoolean("dailyChallenge", true);
                    getStorage().putInt("startNewChallenge", 1);
                } else {
                    int currentScore = getStorage().getScore();
                    int highscore = getStorage().getHighscore();
                    if (currentScore > highscore) {
                        SharedPreferencesSettings storage = (SharedPreferencesSettings) getStorage();
                        // The high-score key goes through prefKey, while the other keys in this
                        // class are stored as plain strings.
                        storage.putInt(storage.prefKey("highscore"), currentScore);
                    }
                    bundle.putBoolean("restart", true);
                }
                navController.navigate(R.id.action_settingsGameFragment_to_gameFragment, bundle);
                soundManager.playSound(soundManager.restartSoundId);
            } else {
                // The numbers game gets no bundle. It is signalled through the stored
                // "numsGameover" flag, and a higher score goes under prefKey("highscoreNums").
                int currentScore = getStorage().getNumsScore();
                int highscore = getStorage().getHighscoreNums();
                if (currentScore > highscore) {
                    SharedPreferencesSettings storage = (SharedPreferencesSettings) getStorage();
                    storage.putInt(storage.prefKey("highscoreNums"), currentScore);
                }
                getStorage().putInt("numsGameover", 1);
                navController.navigate(R.id.action_settingsGameFragment_to_numsGameFragment, null);
            }
        } else if (id == R.id.tvSettingsGameScreen) {
            navController.navigate(R.id.action_settingsGameFragment_to_settingsFragment, null);
        } else if (id == R.id.ibMusicSettingsGameScreen) {
            // Each toggle stores 1 or 0, flips the field so the next click reverses it, and then
            // starts or stops the matching player.
            if (musicOn) {
                binding.musicButton.setImageResource(R.drawable.ic_music_note_off);
                getStorage().putInt("backgroundMusic", 0);
                musicOn = false;
                musicManager.stopMusic();
            } else {
                binding.musicButton.setImageResource(R.drawable.ic_music_note_on);
                getStorage().putInt("backgroundMusic", 1);
                musicOn = true;
                musicManager.createPlayer(requireContext());
            }
        } else if (id == R.id.ibSoundsSettingsGameScreen) {
            if (soundOn) {
                binding.soundsButton.setImageResource(R.drawable.ic_sounds_off);
                getStorage().putInt("gameSound", 0);
                soundOn = false;
                soundManager.release();
            } else {
                binding.soundsButton.setImageResource(R.drawable.ic_sounds_on);
                getStorage().putInt("gameSound", 1);
                soundOn = true;
                soundManager.loadSounds(requireContext());
            }
        } else if (id == R.id.ibVibrationSettingsGameScreen) {
            if (vibrationOn) {
                binding.vibrationButton.setImageResource(R.drawable.ic_vibration_off);
                getStorage().putInt("vibration", 0);
                vibrationOn = false;
                // Turning vibration off clears the manager's vibrator, and turning it back on
                // calls vibrate with the current context.
                vibrationManager.vibrator = null;
            } else {
                binding.vibrationButton.setImageResource(R.drawable.ic_vibration_on);
                getStorage().putInt("vibration", 1);
                vibrationOn = true;
                vibrationManager.vibrate(requireContext());
            }
        } else if (id == R.id.ivBannerSettingsGameScreen) {
            adHelper.openBanner(requireActivity());
        }
    }

    /**
     * Returns a new SharedPreferencesSettings on each call. The casts above depend on this
     * concrete type.
     */
    public final GameData getStorage() {
        return new SharedPreferencesSettings(requireContext());
    }
}
