/*
 * Shows the end-of-game screen for either the regular game or the nums game, chosen by the
 * "numsGame" argument read in onCreate. onViewCreated reads the finished game's score and coins
 * from the stored game stats and shows them. For a nums game it also zeroes the stored nums
 * counters right after reading them. The double-coins button starts a rewarded ad through
 * RewardedAdManager. The home and restart buttons first try an interstitial ad, and
 * navigateAfterAd is called from its close callback. If no interstitial is loaded, a random
 * in-house full-screen banner appears instead. While an ad is loading or showing, a spinner is
 * visible and the window ignores touches.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valledex.ralsania.App;
import com.valledex.ralsania.R;

import app.ui.listeners.MultiCallbackListener;

import com.google.android.gms.ads.rewarded.RewardedAd;

import databinding.DialogGameOverBinding;

import app.dialogs.GameOverActionButton;
import app.dialogs.GameOverBackKeyListener;
import app.dialogs.GameOverClickListener;

import java.util.Objects;
import java.util.Random;

import androidx.viewbinding.ViewBindings;

import animation.AnimatedScoreCounter;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import settings.GameData;
import settings.SharedPreferencesSettings;

import app.ralsania.InterstitialAdManager;
import app.ralsania.InterstitialContentCallback;
import app.ralsania.RewardedAdManager;
import app.ralsania.RewardedContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class DialogGameOver extends DialogFragment implements View.OnClickListener {

    public static final int DEFAULT_ARG = 0;
    public Animation fadeOutAnimation;
    public RewardedAdManager rewardedAdManager;
    public InterstitialAdManager interstitialAdManager;
    public Random random;
    /**
     * Shows the no-connection message when the double-coins button finds no rewarded ad; created
     * in onViewCreated.
     */
    public AnimatedScoreCounter toaster;
    /**
     * Assigned in onViewCreated and used by onStart and both ad paths to block and unblock
     * touches; it is null until onViewCreated has run.
     */
    public Window window;
    public NavController navController;
    /**
     * Reused for every regular-game navigation; only the "restart" key is put into it, always as
     * true.
     */
    public final Bundle navArgs = new Bundle();
    /**
     * Coins from the finished game, taken from the nums or regular counters; a value of zero turns
     * the double-coins button into its used state.
     */
    public int goldReward;
    public DialogGameOverBinding binding;
    public boolean isNumsGame = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Frameless style with the fullscreen transparent theme, so the layout fills the screen
        // without the dialog's own frame.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);

        random = new Random();

        // Rewarded ads come from a shared manager obtained with the application instance.
        // Interstitials get a manager per dialog, which is replaced after each shown ad in
        // onAdClosed.
        rewardedAdManager = RewardedAdManager.getInstance(App.instance);

        interstitialAdManager = new InterstitialAdManager(requireContext());

        fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out);

        // The flag stays in the arguments, so a recreated dialog still knows its game. Without the
        // key, isNumsGame stays false and the regular game's stats are used.
        Bundle mArguments = getArguments();
        if (mArguments != null && mArguments.containsKey("numsGame")) {
            isNumsGame = mArguments.getBoolean("numsGame");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the root must be a RelativeLayout, because it is cast to one
        // when the binding is built.
        View view = inflater.inflate(R.layout.dialog_game_over, container, false);

        // every view is looked up by hand; the first missing one is reported by its id
        int id;
        missingId:
        {
            id = R.id.bannerFullScreenGame;
            RelativeLayout bannerFullScreenGame = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (bannerFullScreenGame == null) {
                break missingId;
            }
            id = R.id.closeBannerPortrait;
            ImageView closeBannerPortrait = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeBannerPortrait == null) {
                break missingId;
            }
            id = R.id.ibDoubleCoinsGameOver;
            ImageButton ibDoubleCoinsGameOver = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (ibDoubleCoinsGameOver == null) {
                break missingId;
            }
            id = R.id.ibHomeGameOver;
            ImageButton ibHomeGameOver = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (ibHomeGameOver == null) {
                break missingId;
            }
            id = R.id.ibRestartGameOver;
            ImageButton ibRestartGameOver = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (ibRestartGameOver == null) {
                break missingId;
            }
            id = R.id.ivAdsIcon;
            ImageView ivAdsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAdsIcon == null) {
                break missingId;
            }
            id = R.id.ivBackgroundGameOver;
            ImageView ivBackgroundGameOver = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBackgroundGameOver == null) {
                break missingId;
            }
            id = R.id.ivGameOver;
            ImageView ivGameOver = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivGameOver == null) {
                break missingId;
            }
            id = R.id.ivGoldGameOver;
            ImageView ivGoldGameOver = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivGoldGameOver == null) {
                break missingId;
            }
            id = R.id.progressBarGameOver;
            ProgressBar progressBarGameOver = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBarGameOver == null) {
                break missingId;
            }
            id = R.id.rlGameOver;
            RelativeLayout rlGameOver = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlGameOver == null) {
                break missingId;
            }
            id = R.id.tvCoinsAddedGameOver;
            TextView tvCoinsAddedGameOver = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCoinsAddedGameOver == null) {
                break missingId;
            }
            id = R.id.tvGameOver;
            TextView tvGameOver = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvGameOver == null) {
                break missingId;
            }
            id = R.id.tvGoldAmountGameOver;
            TextView tvGoldAmountGameOver = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvGoldAmountGameOver == null) {
                break missingId;
            }
            id = R.id.tvScoreGameOver;
            TextView tvScoreGameOver = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvScoreGameOver == null) {
                break missingId;
            }
            id = R.id.tvWishGameOver;
            TextView tvWishGameOver = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvWishGameOver == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups above found their view.
            binding = new DialogGameOverBinding((RelativeLayout) view, bannerFullScreenGame, closeBannerPortrait,
                    ibDoubleCoinsGameOver, ibHomeGameOver, ibRestartGameOver, ivAdsIcon, ivBackgroundGameOver,
                    ivGameOver, ivGoldGameOver, progressBarGameOver, rlGameOver, tvCoinsAddedGameOver, tvGameOver,
                    tvGoldAmountGameOver, tvScoreGameOver, tvWishGameOver);
            View rootView = binding.getRoot();
            // The root takes focus in touch mode so key events, such as back, reach
            // GameOverBackKeyListener.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(GameOverBackKeyListener.INSTANCE);
            return binding.getRoot();
        }
        // id still holds the id of the lookup that failed, because each step assigns id before
        // searching.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        // window was set in onViewCreated, which runs before onStart, so it is not null here; the
        // UI flags are applied before super.onStart() shows the dialog.
        window.getDecorView().setSystemUiVisibility(5894);

        // shows the dialog
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // requireNonNull throws if this fragment is not shown as a dialog, because getDialog()
        // then returns null.
        android.app.Dialog mDialog = Objects.requireNonNull(getDialog());
        window = mDialog.getWindow();

        toaster = new AnimatedScoreCounter<>(requireActivity());

        // The controller is found from the parent fragment's view, so this dialog must be hosted
        // under a fragment inside the nav graph; a null parent would throw here.
        navController = Navigation.findNavController(getParentFragment().requireView());

        // Runs for either game type, and before the branch below zeroes the nums score, so the
        // finished nums score can still raise the stored nums high score.
        if (getGameStats().getNumsScore() > getGameStats().getHighscoreNums()) {
            getGameStats().putInt(getGameStats().prefKey("highscoreNums"), getGameStats().getNumsScore());
        }

        if (isNumsGame) {
            // The score text is set before setNumsScore(0), so the finished game's score is shown.
            // Coins, score and numsScoreToUpdateGold are then zeroed for the next nums game. The
            // regular game's stats are left as they are.
            goldReward = getGameStats().getNumsCurrentCoins();
            binding.tvScoreGameOver.setText(String.valueOf(getGameStats().getNumsScore()));
            getGameStats().putInt("numsCurrentCoins", 0);
            getGameStats().setNumsScore(0);
            getGameStats().putInt("numsScoreToUpdateGold", 0);
        } else {
            goldReward = getGameStats().getCurrentCoins();
            binding.tvScoreGameOver.setText(String.valueOf(getGameStats().getScore()));
        }
        binding.tvGoldAmountGameOver.setText(String.valueOf(goldReward));

        // without gold there is nothing to double: the button gets another image and no listener,
        // and the ads icon is hidden
        if (goldReward != 0) {
            binding.ibDoubleCoinsGameOver.setOnClickListener(this);
        } else {
            binding.ibDoubleCoinsGameOver.setImageResource(R.drawable.ic_double_coins_used);
            binding.ivAdsIcon.setVisibility(View.INVISIBLE);
        }

        // random game over message
        String[] gameOverMessages = getResources().getStringArray(R.array.array_game_over);
        // nextInt(9) returns an index from 0 to 8, so array_game_over must hold at least nine
        // messages.
        binding.tvWishGameOver.setText(gameOverMessages[random.nextInt(9)]);

        binding.ibHomeGameOver.setOnClickListener(this);
        binding.ibRestartGameOver.setOnClickListener(this);

        binding.getRoot().setOnTouchListener(new GameOverActionButton(this, requireContext()));

    }

    @Override
    public void onClick(View v) {
        // Each case matches a button that was given this listener in onViewCreated; the
        // double-coins case is reached only when goldReward was not zero.
        switch (v.getId()) {
            case R.id.ibRestartGameOver:
                showBannerThenNavigate("restartButton");
                break;
            case R.id.ibHomeGameOver:
                showBannerThenNavigate("homeButton");
                break;
            case R.id.ibDoubleCoinsGameOver: {
                // The spinner shows and the window stops taking touches, so no second tap can
                // start another ad while one is loading or showing.
                binding.progressBarGameOver.setVisibility(View.VISIBLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                RewardedAdManager manager = rewardedAdManager;
                FragmentActivity activity = requireActivity();
                // Wraps this dialog and is handed to RewardedContentCallback together with the
                // manager, so the reward result can reach back to this dialog.
                MultiCallbackListener rewardListener = new MultiCallbackListener(this);
                RewardedAd rewardedAd = manager.rewardedAd;
                if (rewardedAd != null) {
                    // show() gets a listener wrapping the manager, and the full-screen callback is
                    // set on the same ad object straight after.
                    rewardedAd.show(activity, new MultiCallbackListener(manager));
                    manager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(manager, rewardListener));
                    break;
                }

                // no ad loaded
                binding.progressBarGameOver.setVisibility(View.INVISIBLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                toaster.showToast(requireActivity(), getString(R.string.no_internet_connection), 0);
                break;
            }
        }
    }

    /**
     * Maps the key passed to showBannerThenNavigate onto a destination; any other key does
     * nothing. A nums game stores numsGameover as 1 and navigates without arguments. A regular
     * game passes navArgs with restart set to true, for both restart and home.
     */
    public final void navigateAfterAd(String ad) {
        switch (ad) {
            case "restartButton":
                if (isNumsGame) {
                    getGameStats().putInt("numsGameover", 1);
                    navController.navigate(R.id.action_gameOverDialog_to_numsGameFragment, null);
                } else {
                    navArgs.putBoolean("restart", true);
                    navController.navigate(R.id.action_gameOverDialog_to_gameFragment, navArgs);
                }
                break;
            case "homeButton":
                if (isNumsGame) {
                    getGameStats().putInt("numsGameover", 1);
                    navController.navigate(R.id.action_gameOverDialog_to_startScreenFragment, null);
                } else {
                    navArgs.putBoolean("restart", true);
                    navController.navigate(R.id.action_gameOverDialog_to_startScreenFragment, navArgs);
                }
                break;
        }
    }

    /**
     * ad is the action key, either "restartButton" or "homeButton", and it decides where
     * navigateAfterAd goes later. Touches stay blocked until the interstitial's callbacks finish
     * or, when no ad is loaded, until the else branch below clears them.
     */
    public final void showBannerThenNavigate(String ad) {
        binding.progressBarGameOver.setVisibility(View.VISIBLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        final String destination = ad;

        InterstitialAdManager manager = interstitialAdManager;
        FragmentActivity activity = requireActivity();
        InterstitialAdManager.InterstitialListener listener = new InterstitialAdManager.InterstitialListener() {
            @Override
            public void onAdClosed() {
                // the shown ad is spent; a fresh manager loads the next one
                Objects.requireNonNull(interstitialAdManager);
                new InterstitialAdManager(requireContext());
                interstitialAdManager = new InterstitialAdManager(requireContext());
                // destination is the final copy of ad captured by this listener, so the same
                // button's action is carried out after the ad closes.
                navigateAfterAd(destination);
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdDismissed() {

            }
        };

        InterstitialAd interstitialAd = manager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // The callback is attached right after show() and carries the listener that navigates
            // in onAdClosed.
            manager.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(manager, listener));
        } else {
            binding.progressBarGameOver.setVisibility(View.INVISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // A local Random is used here, not the field created in onCreate; nextInt(4) gives 0
            // to 3, and for example 2 selects the geoboard banner.
            Random random = new Random();
            binding.bannerFullScreenGame.setVisibility(View.VISIBLE);
            switch (random.nextInt(4)) {
                case 0:
                    binding.bannerFullScreenGame.setBackgroundResource(R.drawable.ad_banner_fifteens_fullscreen);
                    break;
                case 1:
                    binding.bannerFullScreenGame.setBackgroundResource(R.drawable.ad_banner_ft_fullscreen);
                    break;
                case 2:
                    binding.bannerFullScreenGame.setBackgroundResource(R.drawable.ad_banner_geoboard_fullscreen);
                    break;
                case 3:
                    binding.bannerFullScreenGame.setBackgroundResource(R.drawable.ad_banner_mathy_fullscreen);
                    break;
            }

            // The close button's listener is built with this dialog and the same destination key,
            // so the banner path ends in the button's own action.
            binding.closeBannerPortrait.setOnClickListener(new GameOverClickListener(this, destination));

        }
    }

    /**
     * Builds a new SharedPreferencesSettings on each call and keeps no instance. Because it calls
     * requireContext(), it works only while the fragment is attached.
     */
    public final GameData getGameStats() {
        return new SharedPreferencesSettings(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is valid only between onCreateView and onDestroyView; clearing it stops the
        // dialog from holding the destroyed views.
        binding = null;
    }
}
