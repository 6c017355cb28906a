/*
 * Drives the record screen after a game ends. onViewCreated reads the finished game's score, saves
 * it as the high score of whichever game numsGame selects, takes that game's current coins as the
 * reward, plays a sound and fades in the score. The watch-ad button shows the rewarded ad behind a
 * loading view while the window ignores touches. Restart and home first try an interstitial and
 * navigate once it closes; without one they show a random full-screen banner whose close button
 * leads on to handleButtonAction.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.App;
import com.valledex.ralsania.R;

import animation.AnimatedScoreCounter;
import app.dialogs.NewHighScoreAnimationListener;
import app.dialogs.NewHighScoreBackKeyListener;
import app.dialogs.NewHighScoreClickListener;
import app.ralsania.InterstitialAdManager;
import app.ralsania.InterstitialContentCallback;
import app.ralsania.RewardedAdManager;
import app.ralsania.RewardedContentCallback;
import app.ralsania.SoundEffectPlayer;
import app.ui.listeners.MultiCallbackListener;
import databinding.DialogNewHighScoreBinding;
import settings.GameData;
import settings.SharedPreferencesSettings;

/**
 * The game-over dialog for a new record: shows the score and the coins of the game, offers to
 * double the coins for a rewarded ad, then restarts or goes home (after an interstitial, or a
 * full-screen cross-promotion banner when none is loaded).
 */
public class DialogNewHighScore extends DialogFragment implements View.OnClickListener {

    public DialogNewHighScoreBinding binding;
    public boolean numsGame;
    public int score;
    /**
     * The finished game's coins; 0 puts the watch-ad button into its used state with no click
     * listener.
     */
    public int rewardAmount;
    public Animation rewardAnimation;
    /**
     * Set in onViewCreated, which runs before onStart and before any click reaches onClick.
     */
    public Window window;
    public NavController navController;
    public RewardedAdManager rewardedAdManager;
    /**
     * Replaced by a new manager once an interstitial has closed, since a shown interstitial cannot
     * be shown again.
     */
    public InterstitialAdManager interstitialAdManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        // Missing arguments count as the other game.
        numsGame = getArguments() != null && getArguments().getBoolean("numsGame");
        // Fetched with the application instance rather than the dialog's own context.
        rewardedAdManager = RewardedAdManager.getInstance(App.instance);
        // A new manager per dialog; its interstitialAd field is checked only when restart or home
        // is pressed.
        interstitialAdManager = new InterstitialAdManager(requireContext());
        rewardAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogNewHighScoreBinding.inflate(inflater, container, false);
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(NewHighScoreBackKeyListener.INSTANCE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        window = requireDialog().getWindow();
        navController = Navigation.findNavController(getParentFragment().requireView());
        SharedPreferencesSettings data = (SharedPreferencesSettings) getGameData();
        if (numsGame) {
            score = data.getNumsScore();
            // Only a higher score is saved, so equalling the record keeps the stored value; the
            // numbers game writes its raw key, the other game goes through setHighscore.
            if (score > data.getHighscoreNums()) {
                data.putInt("highscoreNums", score);
            }
            rewardAmount = data.getNumsCurrentCoins();
        } else {
            score = data.getScore();
            if (score > data.getHighscore()) {
                data.setHighscore(score);
            }
            // For example, a game that earned 12 coins shows 12 and keeps the double-coins button
            // active.
            rewardAmount = data.getCurrentCoins();
        }
        SoundEffectPlayer sounds = SoundEffectPlayer.getInstance();
        sounds.playSound(sounds.newHighScoreSoundId);

        Animation reveal = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in);
        // NewHighScoreAnimationListener receives this dialog and reacts to the fade-in's events.
        reveal.setAnimationListener(new NewHighScoreAnimationListener(this));
        binding.scoreText.startAnimation(reveal);
        binding.coinsText.setText(String.valueOf(rewardAmount));

        if (rewardAmount != 0) {
            binding.watchAdButton.setOnClickListener(this);
        } else {
            // With nothing to double, the button shows its used image, gets no listener, and its
            // label is hidden.
            binding.watchAdButton.setImageResource(R.drawable.ic_double_coins_used);
            binding.watchAdText.setVisibility(View.INVISIBLE);
        }
        binding.restartButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Set just before super.onStart, as the dialog window is about to appear, with the value
        // the activity uses for its own window.
        window.getDecorView().setSystemUiVisibility(5894);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.restartButton) {
            showBannerThenNavigate("restartButton");
        } else if (id == R.id.homeButton) {
            showBannerThenNavigate("homeButton");
        } else if (id == R.id.watchAdButton) {
            // The loading view appears and FLAG_NOT_TOUCHABLE makes the window ignore touches,
            // blocking more taps while the ad opens.
            binding.loadingView.setVisibility(View.VISIBLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(requireActivity(), new MultiCallbackListener(rewardedAdManager));
                // The content callback is set right after show, with a MultiCallbackListener on
                // this dialog to receive the ad's full-screen events.
                rewardedAdManager.rewardedAd.setFullScreenContentCallback(
                        new RewardedContentCallback(rewardedAdManager, new MultiCallbackListener(this)));
            } else {
                // With no loaded ad, the loading view and the touch flag are undone before the
                // message, so the dialog stays usable.
                binding.loadingView.setVisibility(View.INVISIBLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new AnimatedScoreCounter<>(requireActivity()).showToast(requireActivity(), getString(R.string.no_internet_connection), 0);
            }
        }
    }

    /**
     * Restarts the same game or goes home; a finished numbers game is marked over first.
     */
    public void handleButtonAction(String text) {
        boolean restart = text.equals("restartButton");
        // Any other text returns without navigating.
        if (!restart && !text.equals("homeButton")) {
            return;
        }
        Bundle navArgs = null;
        // A numbers game is marked over before leaving; the other game gets a restart argument
        // instead. For example, restart in the other game goes to the game fragment with restart
        // true, while home from the numbers game goes to the start screen with no arguments.
        if (numsGame) {
            getGameData().putInt("numsGameover", 1);
        } else {
            navArgs = new Bundle();
            navArgs.putBoolean("restart", true);
        }
        navController.navigate(!restart ? R.id.action_dialogNewHighscore_to_startScreenFragment
                : numsGame ? R.id.action_dialogNewHighscore_to_numsGameFragment
                : R.id.action_dialogNewHighscore_to_gameFragment, navArgs);
    }

    public void showBannerThenNavigate(String text) {
        InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
        if (interstitialAd != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            // Touches stay blocked until the interstitial closes and navigation takes place.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            interstitialAd.show(requireActivity());
            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(interstitialAdManager,
                    new InterstitialAdManager.InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // The used ad is replaced by a new manager before handleButtonAction
                            // navigates on with the same button text.
                            interstitialAdManager = new InterstitialAdManager(requireContext());
                            handleButtonAction(text);
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdDismissed() {
                        }
                    }));
        } else {
            int[] banners = {R.drawable.ad_banner_fifteens_fullscreen, R.drawable.ad_banner_ft_fullscreen,
                    R.drawable.ad_banner_geoboard_fullscreen, R.drawable.ad_banner_mathy_fullscreen};
            // nextInt(4) picks one of the four full-screen banners, each equally likely.
            binding.bannerFullScreen.setBackgroundResource(banners[new java.util.Random().nextInt(4)]);
            binding.bannerFullScreen.setVisibility(View.VISIBLE);
            // Navigation waits for the close button; NewHighScoreClickListener gets this dialog
            // and the same button text.
            binding.closeBanner.setOnClickListener(new NewHighScoreClickListener(this, text));
        }
    }

    /**
     * Returns a new SharedPreferencesSettings on each call, typed as GameData.
     */
    public final GameData getGameData() {
        return new SharedPreferencesSettings(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding must not be used after this point.
        binding = null;
    }
}
