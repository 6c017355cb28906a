/*
 * Builds the game's start screen and keeps it in step with values stored through
 * SharedPreferencesSettings. onCreateView inflates the layout and fills the binding by looking up
 * each view by ID, so onViewCreated and onResume, which both read the binding, must run after it.
 * onViewCreated keeps the two score strings, creates the coin animator that onResume later uses,
 * routes six views' clicks to onClick and sets up the game-type pager, whose page changes swap the
 * score text. onResume uses one-shot navigation arguments, stored timestamps and flags to decide
 * which markers, hints and daily icons are visible. onClick records state in preferences and
 * navigates to dialogs or the game through the NavController.
 */
package com.valledex.ralsania.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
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

import com.valledex.ralsania.GameTypeViewPager;
import com.valledex.ralsania.R;

import logging.Logger;

import adapters.GameTypePagerAdapter;

import databinding.FragmentStartScreenBinding;

import app.ui.listeners.MultiCallbackListener;

import androidx.transition.TransitionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.transition.Fade;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import animation.AnimatedScoreCounter;

import settings.GameData;
import settings.SharedPreferencesSettings;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Start screen of the game.
 */
public class StartScreenFragment extends Fragment implements View.OnClickListener{

    /**
     * Assigned only when onCreateView finds every required view; every other method reads its
     * views without a null check.
     */
    public FragmentStartScreenBinding binding;
    /**
     * Passed to the pager adapter in onViewCreated so the game-type pages can call back into this
     * fragment.
     */
    public MultiCallbackListener gameTypeListener;
    public GameTypeViewPager gameTypeViewPager;
    public NavController navController;
    /**
     * Created in onViewCreated and used by onResume when coin arguments arrive, so it must exist
     * before the first resume.
     */
    public AnimatedScoreCounter coinAnimator;
    /**
     * Holds the index of the last selected pager page; it starts at 0, the first page.
     */
    public int selectedGameType = 0;
    /**
     * Captured once in onViewCreated and shown when pager page 0 is selected.
     */
    public String score;
    /**
     * Captured once in onViewCreated and shown when pager page 1 is selected.
     */
    public String highScore;
    /**
     * Copied from the "restart" argument in onResume, which then removes the key so it is applied
     * only once.
     */
    public boolean restart = false;
    public final Bundle dialogArgs = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_start_screen, container, false);
        // Holds the ID of the lookup in progress, so the message after the block names the first
        // view that was missing.
        int id;
        // Every required view must be present, otherwise the exception below is thrown
        missingView: {
            id = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl1);
            if (cl1 == null) break missingView;
            id = R.id.daily_bonus;
            ImageView dailyBonus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.daily_bonus);
            if (dailyBonus == null) break missingView;
            id = R.id.daily_challenge;
            ImageView dailyChallenge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.daily_challenge);
            if (dailyChallenge == null) break missingView;
            id = R.id.gameType;
            RelativeLayout gameType = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.gameType);
            if (gameType == null) break missingView;
            id = R.id.group_db;
            ConstraintLayout groupDb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.group_db);
            if (groupDb == null) break missingView;
            id = R.id.group_dc;
            ConstraintLayout groupDc = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.group_dc);
            if (groupDc == null) break missingView;
            id = R.id.group_highscore;
            ConstraintLayout groupHighscore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.group_highscore);
            if (groupHighscore == null) break missingView;
            id = R.id.ibHeroEvolve;
            ImageButton ibHeroEvolve = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibHeroEvolve);
            if (ibHeroEvolve == null) break missingView;
            id = R.id.ibSettings;
            ImageButton ibSettings = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibSettings);
            if (ibSettings == null) break missingView;
            id = R.id.ibStoreStartScreen;
            ImageButton ibStoreStartScreen = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibStoreStartScreen);
            if (ibStoreStartScreen == null) break missingView;
            // This lookup is not null-checked, so the binding can receive null for this view.
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3);
            id = R.id.ivBackgroundTextFirstLaunch;
            ImageView ivBackgroundTextFirstLaunch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBackgroundTextFirstLaunch);
            if (ivBackgroundTextFirstLaunch == null) break missingView;
            // Also not null-checked, so the binding can receive null here too.
            ImageView ivBgHighscore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_bg_highscore);
            id = R.id.ivCoin;
            ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCoin);
            if (ivCoin == null) break missingView;
            id = R.id.ivCoinsHeroEvolve;
            ImageView ivCoinsHeroEvolve = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCoinsHeroEvolve);
            if (ivCoinsHeroEvolve == null) break missingView;
            id = R.id.ivCrown;
            ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCrown);
            if (ivCrown == null) break missingView;
            id = R.id.ivDailyBonusBackground;
            ImageView ivDailyBonusBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDailyBonusBackground);
            if (ivDailyBonusBackground == null) break missingView;
            id = R.id.ivDailyChallengeBackground;
            ImageView ivDailyChallengeBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDailyChallengeBackground);
            if (ivDailyChallengeBackground == null) break missingView;
            id = R.id.iv_db_animation;
            ImageView ivDbAnimation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_db_animation);
            if (ivDbAnimation == null) break missingView;
            id = R.id.iv_db_yellow_dot;
            ImageView ivDbYellowDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_db_yellow_dot);
            if (ivDbYellowDot == null) break missingView;
            id = R.id.iv_dc_animation;
            ImageView ivDcAnimation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dc_animation);
            if (ivDcAnimation == null) break missingView;
            id = R.id.iv_dc_green_dot;
            ImageView ivDcGreenDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dc_green_dot);
            if (ivDcGreenDot == null) break missingView;
            id = R.id.iv_dc_yellow_dot;
            ImageView ivDcYellowDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dc_yellow_dot);
            if (ivDcYellowDot == null) break missingView;
            id = R.id.ivExclMark;
            ImageView ivExclMark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivExclMark);
            if (ivExclMark == null) break missingView;
            id = R.id.ivIconHeroFirstLaunch;
            ImageView ivIconHeroFirstLaunch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIconHeroFirstLaunch);
            if (ivIconHeroFirstLaunch == null) break missingView;
            id = R.id.ivRalsaNia;
            ImageView ivRalsaNia = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivRalsaNia);
            if (ivRalsaNia == null) break missingView;
            id = R.id.orcStartScreen;
            ImageView orcStartScreen = (ImageView) ViewBindings.findChildViewById(rootView, R.id.orcStartScreen);
            if (orcStartScreen == null) break missingView;
            id = R.id.tvAmountOfCoins;
            TextView tvAmountOfCoins = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAmountOfCoins);
            if (tvAmountOfCoins == null) break missingView;
            id = R.id.tv_daily_bonus;
            TextView tvDailyBonus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_daily_bonus);
            if (tvDailyBonus == null) break missingView;
            id = R.id.tv_daily_challenge;
            TextView tvDailyChallenge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_daily_challenge);
            if (tvDailyChallenge == null) break missingView;
            id = R.id.tv_highscore;
            TextView tvHighscore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_highscore);
            if (tvHighscore == null) break missingView;
            id = R.id.tvScoreStartScreen;
            TextView tvScoreStartScreen = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvScoreStartScreen);
            if (tvScoreStartScreen == null) break missingView;
            id = R.id.tvStoreButton;
            TextView tvStoreButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreButton);
            if (tvStoreButton == null) break missingView;
            id = R.id.tvTextFirstLaunch;
            TextView tvTextFirstLaunch = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTextFirstLaunch);
            if (tvTextFirstLaunch == null) break missingView;
            id = R.id.viewPager;
            GameTypeViewPager viewPager = (GameTypeViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) break missingView;

            // The cast assumes the layout's root element is a LinearLayout and throws
            // ClassCastException otherwise.
            LinearLayout root = (LinearLayout) rootView;
            binding = new FragmentStartScreenBinding(root, cl1, dailyBonus, dailyChallenge,
                    gameType, groupDb, groupDc, groupHighscore,
                    ibHeroEvolve, ibSettings, ibStoreStartScreen, imageView3, ivBackgroundTextFirstLaunch,
                    ivBgHighscore, ivCoin, ivCoinsHeroEvolve, ivCrown, ivDailyBonusBackground,
                    ivDailyChallengeBackground, ivDbAnimation, ivDbYellowDot, ivDcAnimation, ivDcGreenDot,
                    ivDcYellowDot, ivExclMark, ivIconHeroFirstLaunch, ivRalsaNia, orcStartScreen,
                    tvAmountOfCoins, tvDailyBonus, tvDailyChallenge, tvHighscore, tvScoreStartScreen,
                    tvStoreButton, tvTextFirstLaunch, viewPager);
            // Returning here skips the throw below; that code runs only when a break leaves the
            // labelled block.
            return root;
        }
        // getResourceName gives the full resource name of the missing ID, which makes the message
        // easier to trace.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any view animation on the two animation views while the fragment is not in the
        // foreground.
        binding.ivDbAnimation.clearAnimation();
        binding.ivDcAnimation.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are consumed: each key is removed once read, so a later resume with the same
        // Bundle does not replay the coin animation or the restart value.
        Bundle v = getArguments();
        if(v != null) {
            // Both keys are required. For example, with amountOfCoins 50 the text becomes "+ 50"
            // before the coin and that text are animated.
            if(v.containsKey("showCoin") && v.containsKey("amountOfCoins")) {
                binding.tvAmountOfCoins.setText("+ " + v.getInt("amountOfCoins"));
                coinAnimator.animate(binding.ivCoin, binding.tvAmountOfCoins);
                v.remove("showCoin");
                v.remove("amountOfCoins");
            }

            if(v.containsKey("restart")){
                restart = v.getBoolean("restart");
                v.remove("restart");
            }
        }

        // The cast assumes the view's background is an AnimationDrawable. Each frame fades in and
        // out over 1000 ms.
        AnimationDrawable frameAnimationDailyBonus = (AnimationDrawable) binding.ivDailyBonusBackground.getBackground();
        frameAnimationDailyBonus.setEnterFadeDuration(1000);
        frameAnimationDailyBonus.setExitFadeDuration(1000);
        frameAnimationDailyBonus.start();

        AnimationDrawable frameAnimationDailyChallenge = (AnimationDrawable) binding.ivDailyChallengeBackground.getBackground();
        frameAnimationDailyChallenge.setEnterFadeDuration(1000);
        frameAnimationDailyChallenge.setExitFadeDuration(1000);
        frameAnimationDailyChallenge.start();

        binding.ivCoin.setScaleX(0);
        binding.ivCoin.setScaleY(0);

        // Each call to getGameData makes a new settings object, so every read here goes to the
        // stored preferences.
        binding.tvStoreButton.setText(String.valueOf(((SharedPreferencesSettings) getGameData()).getCoins()));
        // A stored highscore of 0 or below is shown as "0" rather than its number.
        if(((SharedPreferencesSettings) getGameData()).getHighscore() > 0) {
            binding.tvScoreStartScreen.setText(String.valueOf(((SharedPreferencesSettings) getGameData()).getHighscore()));
        } else {
            binding.tvScoreStartScreen.setText("0");
        }

        // The super deal is shown again once a week (604800000 ms) has passed
        SharedPreferencesSettings offerSettings = (SharedPreferencesSettings) getGameData();
        // For example, if the stored time is 8 days old, 691200000 ms is not below 604800000, so
        // the else branch stores the current time, which restarts the week, and the deal is shown.
        long currentTimeMillis = System.currentTimeMillis();
        boolean showSuperDeal;
        if(offerSettings.getPrefs().contains("timeMillisToShowOffer")
                && currentTimeMillis - offerSettings.getPrefs().getLong(offerSettings.prefKey("timeMillisToShowOffer"), 0L) < 604800000L) {
            showSuperDeal = false;
        } else {
            SharedPreferences.Editor editor = offerSettings.getPrefs().edit();
            editor.putLong(offerSettings.prefKey("timeMillisToShowOffer"), currentTimeMillis);
            editor.apply();
            showSuperDeal = true;
        }

        // Showing the deal clears "adAlreadyShown". If the deal is not due and that key is absent,
        // the marker's visibility is left as it was.
        if(showSuperDeal) {
            binding.ivExclMark.setVisibility(View.VISIBLE);
            ((SharedPreferencesSettings) getGameData()).removePref("adAlreadyShown");
        } else if(((SharedPreferencesSettings) getGameData()).getPrefs().contains("adAlreadyShown")) {
            binding.ivExclMark.setVisibility(View.INVISIBLE);
        }

        SharedPreferencesSettings launchSettings = (SharedPreferencesSettings) getGameData();
        boolean firstLaunch;
        // The key is written on the first resume where it is missing, so the first-launch hint is
        // made visible on that resume only.
        if(launchSettings.getPrefs().contains("isNotFirstLaunch")) {
            firstLaunch = false;
        } else {
            launchSettings.putInt("isNotFirstLaunch", 1);
            firstLaunch = true;
        }

        if(firstLaunch) {
            binding.ivBackgroundTextFirstLaunch.setVisibility(View.VISIBLE);
            binding.ivIconHeroFirstLaunch.setVisibility(View.VISIBLE);
            binding.tvTextFirstLaunch.setVisibility(View.VISIBLE);
        }

        SharedPreferencesSettings daySettings = (SharedPreferencesSettings) getGameData();
        Date time = Calendar.getInstance().getTime();
        // Days are compared as formatted day-month-year strings in the default locale, so any
        // change of calendar day gives a different string.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        boolean newDay = true;
        // A new day is one with no stored "lastDay" or a stored string that differs from today's.
        // Today's string is saved at once, so only the first resume of a day counts as new.
        if(!daySettings.getPrefs().contains("lastDay") || !daySettings.readString("lastDay").equals(format.format(time))) {
            daySettings.putString("lastDay", format.format(time));
        } else {
            newDay = false;
        }

        // A new day shows both daily icons again and clears the stored bonus-taken and
        // challenge-completed state.
        if(newDay) {
            binding.ivDailyBonus.setVisibility(View.VISIBLE);
            binding.ivDailyChallenge.setVisibility(View.VISIBLE);
            binding.ivDcGreenDot.setVisibility(View.INVISIBLE);

            ((SharedPreferencesSettings) getGameData()).removePref("dailyBonusTaken");
            ((SharedPreferencesSettings) getGameData()).removePref("dailyChallengeCompleted");
        } else {
            // Same day: the bonus icon is hidden once the bonus is taken. Otherwise its visibility
            // is left unchanged.
            if(((SharedPreferencesSettings) getGameData()).isDailyBonusTaken()) {
                binding.ivDailyBonus.setVisibility(View.INVISIBLE);
            }

            if(((SharedPreferencesSettings) getGameData()).getPrefs().contains("dailyChallengeCompleted")) {
                binding.ivDailyChallenge.setVisibility(View.INVISIBLE);
            } else {
                // A challenge that was started but not completed shows the green dot instead of
                // the icon. The return skips the line below that would hide the dot.
                if(((SharedPreferencesSettings) getGameData()).readFlag("isDcInProgress")) {
                    binding.ivDailyChallenge.setVisibility(View.INVISIBLE);
                    binding.ivDcGreenDot.setVisibility(View.VISIBLE);
                    return;
                } else {
                    binding.ivDailyChallenge.setVisibility(View.VISIBLE);
                }
            }
            // Reached when the challenge is completed or not started, so the green dot is hidden
            // in both cases.
            binding.ivDcGreenDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Navigation.findNavController requires this view to sit inside a navigation host. Every
        // navigate call in this fragment uses the controller stored here.
        navController = Navigation.findNavController(view);

        // Read only here, so the pager shows these values until the view is recreated, even though
        // onResume refreshes the score text.
        score = String.valueOf(((SharedPreferencesSettings) getGameData()).getHighscore());
        highScore = String.valueOf(((SharedPreferencesSettings) getGameData()).getHighscoreNums());

        // The stored value is set to 0 before navigating, so the rate dialog is not opened again
        // from this flag on the next view creation.
        if(((SharedPreferencesSettings) getGameData()).readFlag("timeToRate")) {
            ((SharedPreferencesSettings) getGameData()).putInt("timeToRate", 0);
            navController.navigate(R.id.action_startScreenFragment_to_dialogRateUs, null);
        }

        coinAnimator = new AnimatedScoreCounter<>(requireContext(), 2);

        // The three buttons and the three views below all route to onClick, which tells them apart
        // by view ID.
        binding.ibStoreStartScreen.setOnClickListener(this);
        binding.ibHeroEvolve.setOnClickListener(this);
        binding.ibSettings.setOnClickListener(this);

        binding.tvStoreButton.setOnClickListener(this);
        binding.groupDb.setOnClickListener(this);
        binding.groupDc.setOnClickListener(this);

        gameTypeListener = new MultiCallbackListener(this);
        // This is the same view the binding holds as viewPager.
        gameTypeViewPager = view.findViewById(R.id.viewPager);
        GameTypePagerAdapter adapter = new GameTypePagerAdapter(getChildFragmentManager(), gameTypeListener);
        gameTypeViewPager.setAdapter(adapter);
        gameTypeViewPager.setAnimationEnabled(true);
        gameTypeViewPager.setFadeEnabled(true);
        gameTypeViewPager.setFadeFactor(0.6f);
        // The page margin comes from an integer resource, so it can be set per configuration.
        gameTypeViewPager.setPageMargin(getResources().getInteger(R.integer.paddingGameTypeViewPager));

        ViewPager pager = gameTypeViewPager;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The call logs the page index through the logger's format string.
                Logger.tree.log("onPageScrolled gameType =%s", new Object[]{position});
                selectedGameType = position;
                Fade transition = new Fade();
                // Combining both modes lets the fade apply to views that appear and to views that
                // disappear.
                transition.setMode(Fade.IN | Fade.OUT);
                transition.setDuration(300L);
                // The delayed transition must start before the text changes so that the change is
                // animated over 300 ms.
                TransitionManager.beginDelayedTransition(binding.rootLayout, transition);

                // Page 0 shows score, page 1 shows highScore, and any other page, for example page
                // 2, shows "0".
                if (position == 0) {
                    binding.tvScoreStartScreen.setText(score);
                } else if (position == 1) {
                    binding.tvScoreStartScreen.setText(highScore);
                } else {
                    binding.tvScoreStartScreen.setText("0");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Added once per view creation; the listener writes selectedGameType and the score text.
        pager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Returns a new SharedPreferencesSettings on every call; callers cast the result back to that
     * type to reach its preference helpers.
     */
    public final GameData getGameData() {
        return new SharedPreferencesSettings(requireContext());
    }

    @Override
    public void onClick(View v) {
        // Matches the IDs of the six views registered in onViewCreated; other IDs fall through
        // with no effect.
        switch (v.getId()){
            case R.id.ibStoreStartScreen:
            case R.id.tvStoreButton:
                // A visible exclamation mark means the weekly deal is due. After it opens, the
                // mark is hidden and "adAlreadyShown" is stored, which keeps the mark hidden on
                // later resumes in the same week.
                if(binding.ivExclMark.getVisibility() == View.VISIBLE) {
                    navController.navigate(
                            R.id.action_startScreenFragment_to_dialogSuperDeal,
                            null);
                    binding.ivExclMark.setVisibility(View.INVISIBLE);
                    ((SharedPreferencesSettings) getGameData()).putInt("adAlreadyShown", 1);
                } else {
                    navController.navigate(
                            R.id.action_startScreenFragment_to_storeDialog,
                            null);
                }
                break;
            case R.id.ibHeroEvolve:
                // Opening the hero dialog dismisses the first-launch hint for good, using GONE so
                // the hint views take no space.
                if(binding.tvTextFirstLaunch.getVisibility() == View.VISIBLE) {
                    binding.ivBackgroundTextFirstLaunch.setVisibility(View.GONE);
                    binding.ivIconHeroFirstLaunch.setVisibility(View.GONE);
                    binding.tvTextFirstLaunch.setVisibility(View.GONE);
                }
                navController.navigate(
                        R.id.action_startScreenFragment_to_heroDescriptionDialog,
                        null);
                break;
            case R.id.ibSettings:
                navController.navigate(
                        R.id.action_startScreenFragment_to_settingsDialog,
                        null);
                break;

            case R.id.group_db:
                navController.navigate(
                        R.id.action_startScreenFragment_to_dailyBonusFragment,
                        null);
                break;
            case R.id.group_dc:
                // A completed challenge opens the done dialog. Otherwise the challenge is marked
                // in progress, which onResume shows as the green dot.
                if(((SharedPreferencesSettings) getGameData()).getPrefs().contains("dailyChallengeCompleted")) {
                    navController.navigate(
                            R.id.action_startScreenFragment_to_dialogDailyChallengeDone,
                            null);
                } else {
                    // dialogArgs is a reused field: it is cleared once navigate has copied it.
                    dialogArgs.putBoolean("dailyChallenge", true);
                    ((SharedPreferencesSettings) getGameData()).putInt("isDcInProgress", 1);
                    // Navigates straight to the game destination by its ID, with the
                    // dailyChallenge argument set.
                    navController.navigate(
                            R.id.gameFragment,
                            dialogArgs);
                    dialogArgs.clear();
                }
                break;
        }
    }
}
