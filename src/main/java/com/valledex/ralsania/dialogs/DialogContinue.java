/*
 * Runs a five-second countdown bar over the lost game while it offers ways to go on. A
 * CountDownTimer lowers progress and, when it finishes, calls the same PlayAgainAction the touch
 * listener uses. Watching an ad cancels the timer and shows the rewarded ad; with none loaded, a
 * message appears and the timer starts again. Ability two cancels the timer, marks the ability
 * used and navigates back into the numbers game with a continue argument.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;

import animation.AnimatedScoreCounter;
import app.dialogs.MultiCallback;
import app.dialogs.PlayAgainAction;
import app.ralsania.RewardedAdManager;
import app.ralsania.RewardedContentCallback;
import app.ui.listeners.MultiCallbackListener;
import listeners.DialogKeyListener;
import settings.GameData;
import settings.SharedPreferencesSettings;

/**
 * Offers to go on after the game is lost: watch a rewarded ad (or, in the numbers game, use
 * ability two) before the countdown runs out. Running out or swiping gives up (PlayAgainAction).
 */
public class DialogContinue extends DialogFragment {

    /**
     * Set from the arguments in onCreate; without arguments all stay false, which shows the ad
     * button and hides ability two.
     */
    public boolean numsGame, isGameover, isHighscore, newHighScore, showAbilityTwo, showAdsBtn;
    // Counts down from 100 to 0 on the countdown bar.
    public int progress = 100;
    public CountDownTimer countDownTimer;
    public RewardedAdManager adManager;
    public NavController navController;
    public ProgressBar countdownBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        Bundle args = getArguments();
        if (args != null) {
            numsGame = args.getBoolean("numsGame");
            isGameover = args.getBoolean("isGameover");
            isHighscore = args.getBoolean("isHighscore");
            // newHighScore starts as a copy of isHighscore.
            newHighScore = isHighscore;
            showAbilityTwo = args.getBoolean("showAbilityTwo");
            showAdsBtn = args.getBoolean("showAdsBtn");
        }
        // Fetched in onCreate so watchAd can check whether an ad is loaded.
        adManager = RewardedAdManager.getInstance(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_continue, container, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(DialogKeyListener.INSTANCE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Found from the parent fragment's view, so this dialog must be shown as a child of a
        // fragment inside the navigation host.
        navController = Navigation.findNavController(getParentFragment().requireView());
        countdownBar = view.findViewById(R.id.progressBarContinue);
        countdownBar.setMax(100);
        PlayAgainAction giveUp = new PlayAgainAction(this, requireContext());
        // The same giveUp object ends the countdown in onFinish, so swiping and timing out take
        // the same path.
        view.setOnTouchListener(giveUp);

        View watchAd = view.findViewById(R.id.watchAdButton);
        // In the numbers game the ad button appears only when showAdsBtn is set; in the other game
        // it always shows.
        watchAd.setVisibility(!numsGame || showAdsBtn ? View.VISIBLE : View.GONE);
        watchAd.setOnClickListener(v -> watchAd());
        View abilityTwo = view.findViewById(R.id.abilityTwoButton);
        abilityTwo.setVisibility(showAbilityTwo ? View.VISIBLE : View.GONE);
        abilityTwo.setOnClickListener(v -> useAbilityTwo());

        // 5000 ms in 50 ms ticks gives about 100 ticks, matching the bar's maximum of 100, with
        // each tick lowering progress by one.
        countDownTimer = new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress--;
                countdownBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                giveUp.onAction();
            }
        };
        // Set before the timer starts, so the bar shows full at first.
        countdownBar.setProgress(progress);
        countDownTimer.start();
    }

    public void watchAd() {
        // Cancelled first so the countdown cannot give up while the ad is on screen.
        countDownTimer.cancel();
        RewardedAd rewardedAd = adManager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(requireActivity(), new MultiCallbackListener(adManager));
            // Set on the ad right after show; RewardedContentCallback gets the manager and a
            // MultiCallback on this dialog for the ad's full-screen events.
            adManager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(adManager, new MultiCallback(this)));
        } else {
            new AnimatedScoreCounter<>(requireActivity()).showToast(requireActivity(), getString(R.string.no_internet_connection), 0);
            // start runs the full five seconds again, but progress is not reset, so the bar
            // carries on from its current value.
            countDownTimer.start();
        }
    }

    // Ability two is the hero's second chance in the numbers game: once per game.
    public void useAbilityTwo() {
        // Cancelled before navigating so onFinish cannot give up afterwards.
        countDownTimer.cancel();
        ((SharedPreferencesSettings) getGameStorage()).setNumsAbilityTwoAlreadyUsed(true);
        Bundle navArgs = new Bundle();
        navArgs.putBoolean("continuePplaying", true);
        // Leaves the dialog straight for the numbers game fragment, passing the continue flag as
        // true.
        navController.navigate(R.id.action_dialogPlayAgain_to_numsGameFragment, navArgs);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps ticks from touching countdownBar, and onFinish from giving up,
        // once the view is gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Returns a new SharedPreferencesSettings on each call; useAbilityTwo casts it back to reach
     * setNumsAbilityTwoAlreadyUsed.
     */
    public final GameData getGameStorage() {
        return new SharedPreferencesSettings(requireContext());
    }
}
