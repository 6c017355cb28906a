/*
 * Shows the result of a daily challenge as a full-screen transparent dialog and sends the player
 * on from it. Arguments read in onCreate choose between a win layout and a loss layout. The win
 * layout has coins, flags, confetti and an animation that loops until paused, and both layouts
 * show a percentage bar filled from the stored progress. The buttons claim a coin reward and
 * return to the start screen, restart the challenge, or load and show a rewarded ad. The ad's
 * listeners, RewardEarnedListener and RewardedAdCallback, write into this dialog's public fields
 * and navigate back into the game. The binding exists only between onCreateView and onDestroyView,
 * so the asynchronous ad-load callbacks check it for null first.
 */
package com.valledex.ralsania.ralsaNia.dialogs;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;

import com.valledex.ralsania.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import databinding.DialogResultDailyChallengeBinding;

import java.util.Objects;

import listeners.AnimationUpdateListener;
import listeners.DialogKeyListener;
import listeners.DialogTouchListener;

import logging.Logger;

import settings.GameData;
import settings.SharedPreferencesSettings;

import app.ralsania.SoundEffectPlayer;

import animation.AnimatedScoreCounter;

import androidx.navigation.fragment.NavHostFragment;

public class DialogResultDailyChallenge extends DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_RESULT = 0;
    /**
     * Becomes true whenever the "wonChallenge" argument key is present, whatever value that key
     * holds.
     */
    public boolean challengeWon = false;
    /**
     * Raw challenge score counted out of 3000, turned into a whole percentage in onViewCreated.
     */
    public int challengeProgress = 0;
    public ValueAnimator animator;
    public SoundEffectPlayer challengeManager;
    public Bundle resultArgs;
    public NavController navController;
    public AdRequest adRequest;
    /**
     * Set only by RewardEarnedListener and read by RewardedAdCallback when the ad closes, so it
     * stays 0 unless a reward was earned.
     */
    public int rewardAmount;
    public RewardedAd rewardedAd;
    public DialogResultDailyChallengeBinding binding;
    public AnimatedScoreCounter messenger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        // Looked up once here because both onClick and RewardedAdCallback navigate with it later.
        navController = NavHostFragment.findNavController(this);
        // One Bundle is reused for every navigation from this dialog, so keys put by one path stay
        // in it for the next.
        resultArgs = new Bundle();
        challengeManager = SoundEffectPlayer.getInstance();

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("wonChallenge")) {
                challengeWon = true;
            }
            if (args.containsKey("progressChallenge")) {
                challengeProgress = args.getInt("progressChallenge");
            }
        }

        // Created for every result but configured and started only for a win in onViewCreated.
        animator = ValueAnimator.ofFloat(0f, 1f);
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();

        // requireActivity throws unless the fragment is attached, which holds by the time onCreate
        // runs.
        messenger = new AnimatedScoreCounter(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogResultDailyChallengeBinding.inflate(inflater, container, false);
        // Taking focus lets the root receive key events, which go to DialogKeyListener.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(DialogKeyListener.INSTANCE);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel stops the infinite loop where it stands and end then has nothing left to run;
        // both calls do nothing when the animator never started, as in the loss case.
        animator.cancel();
        animator.end();
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        // Throws NullPointerException at once if the fragment has no dialog, instead of failing
        // later on getWindow.
        Objects.requireNonNull(dialog);
        // Hides the status and navigation bars, with sticky immersive mode letting them reappear
        // briefly on a swipe, before the superclass resume runs.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (challengeWon) {
            binding.groupHighscore.setVisibility(View.VISIBLE);
            binding.ivCoins.setVisibility(View.VISIBLE);
            binding.ivTitle.setVisibility(View.INVISIBLE);
            binding.imageView9.setVisibility(View.INVISIBLE);
            binding.layoutCoins.setVisibility(View.VISIBLE);
            binding.flags.setVisibility(View.VISIBLE);
            binding.confetti1.setVisibility(View.VISIBLE);
            binding.confetti2.setVisibility(View.VISIBLE);
            // Loops at a constant rate, each 10-second pass feeding AnimationUpdateListener values
            // from 0 to 1, until onPause stops it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(10000);
            animator.addUpdateListener(new AnimationUpdateListener(this));
            animator.start();
        } else {
            binding.groupHighscore.setVisibility(View.INVISIBLE);
            binding.ivCoins.setVisibility(View.INVISIBLE);
            binding.ivTitle.setVisibility(View.VISIBLE);
            binding.imageView9.setVisibility(View.VISIBLE);
            binding.layoutCoins.setVisibility(View.INVISIBLE);
            binding.flags.setVisibility(View.INVISIBLE);
            binding.confetti1.setVisibility(View.INVISIBLE);
            binding.confetti2.setVisibility(View.INVISIBLE);
        }

        binding.progressBarChallengeResult.setMax(100);
        // Challenge progress is counted out of 3000
        float progress = ((float) challengeProgress / 3000.0F) * 100f;
        binding.progressBarChallengeResult.setProgress((int) progress);
        binding.tvProgress.setText(((int) progress) + "%");

        // Touches on the root go to DialogTouchListener, while this fragment handles all three
        // buttons in onClick.
        binding.getRoot().setOnTouchListener(new DialogTouchListener(this, requireContext()));
        binding.btnGet.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        binding.btnTryAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGet) {
            ((SharedPreferencesSettings) createPrefsHelper()).addCoins(10);
            // createPrefsHelper builds a new SharedPreferencesSettings on each call, and the cast
            // is needed because its declared type is GameData.
            SharedPreferencesSettings prefs = (SharedPreferencesSettings) createPrefsHelper();
            // Marks the daily challenge as completed and no longer in progress before leaving the
            // dialog.
            prefs.putInt("dailyChallengeCompleted", 1);
            prefs.putInt("isDcInProgress", 0);
            resultArgs.putBoolean("showCoin", true);
            resultArgs.putInt("amountOfCoins", 10);
            navController.navigate(R.id.action_resultDailyChallengeDialog_to_startScreenFragment, resultArgs);
        } else if (id == R.id.btnContinue) {
            SharedPreferencesSettings prefs = (SharedPreferencesSettings) createPrefsHelper();
            // The stored count defaults to 1 when absent, so a continue is offered; a value of 0
            // or below shows the toast instead of loading an ad.
            boolean noAdContinues = prefs.getPrefs().getInt(prefs.prefKey("adsPerChallenge"), 1) > 0;
            if (noAdContinues) {
                // Shows a spinner while the ad loads; both load callbacks hide it again once the
                // view still exists.
                binding.progressBar.setVisibility(View.VISIBLE);
                RewardedAd.load(requireContext(), getString(R.string.ad_rewarded_id), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The dialog may have been left while the ad loaded.
                        if (binding == null) {
                            return;
                        }
                        binding.progressBar.setVisibility(View.INVISIBLE);

                        // A failed load is reported to the player as a missing connection, and any
                        // earlier ad reference is cleared.
                        messenger.showToast(requireActivity(), getString(R.string.no_internet_connection), DEFAULT_RESULT);
                        Logger.tree.log("RewardedAd onAdFailedToLoad");
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        // Same guard as on failure: the view may be gone by the time the ad
                        // arrives.
                        if (binding == null) {
                            return;
                        }
                        binding.progressBar.setVisibility(View.INVISIBLE);

                        Logger.tree.log("RewardedAd onAdLoaded");
                        rewardedAd = ad;
                        // RewardEarnedListener records an earned reward, and RewardedAdCallback,
                        // attached right after show, decides on dismissal whether to resume the
                        // game.
                        rewardedAd.show(requireActivity(), new RewardEarnedListener(DialogResultDailyChallenge.this));
                        rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(DialogResultDailyChallenge.this));
                    }
                });
            } else {
                messenger.showToast(requireActivity(), "Can be used only one time per game", DEFAULT_RESULT);
            }
        } else if (id == R.id.btnTryAgain) {
            int startNewChallenge;
            // A won challenge stores 0 for startNewChallenge and a lost one stores 1, then the
            // game fragment opens with the dailyChallenge flag.
            if (challengeWon) {
                startNewChallenge = 0;
            } else {
                startNewChallenge = 1;
            }
            ((SharedPreferencesSettings) createPrefsHelper()).putInt("startNewChallenge", startNewChallenge);
            resultArgs.putBoolean("dailyChallenge", true);
            navController.navigate(R.id.action_resultDailyChallengeDialog_to_gameFragment, resultArgs);
            // The restart sound plays after navigation has been requested.
            challengeManager.playSound(challengeManager.restartSoundId);
        }
    }

    /**
     * Returns a fresh preferences wrapper bound to this fragment's context on every call; no
     * instance is kept.
     */
    public final GameData createPrefsHelper() {
        return new SharedPreferencesSettings(requireContext());
    }
}
