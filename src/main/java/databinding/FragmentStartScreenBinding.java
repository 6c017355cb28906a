/*
 * Holds the start screen's thirty-six views as public final fields set once by the constructor. It
 * implements no ViewBinding interface and has no getRoot or lookup code. The caller must find
 * every view itself, pass them in field order and read rootLayout directly when it needs the top
 * LinearLayout.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valledex.ralsania.GameTypeViewPager;

/** The views of fragment_start_screen, found by StartScreenFragment.onCreateView. imageView3 and ivBgHighscore may be null. */
public final class FragmentStartScreenBinding {

    public final LinearLayout rootLayout;
    /**
     * One of four ConstraintLayouts, with the three group fields, all interchangeable to the
     * compiler.
     */
    public final ConstraintLayout cl1;
    /**
     * Two of the nineteen ImageView fields; these two sit before gameType in the parameter list,
     * while the other seventeen run from imageView3 to orcStartScreen.
     */
    public final ImageView ivDailyBonus;
    public final ImageView ivDailyChallenge;
    /**
     * gameType is the single RelativeLayout, so no other argument has its type.
     */
    public final RelativeLayout gameType;
    public final ConstraintLayout groupDb;
    public final ConstraintLayout groupDc;
    public final ConstraintLayout groupHighscore;
    /**
     * Three ImageButtons passed consecutively, so a swapped pair compiles and only misbehaves at
     * run time.
     */
    public final ImageButton ibHeroEvolve;
    public final ImageButton ibSettings;
    public final ImageButton ibStoreStartScreen;
    /**
     * Start of a run of seventeen ImageView parameters, the longest same-typed stretch in the
     * constructor and the easiest place for a misordered argument to go unnoticed.
     */
    public final ImageView imageView3;
    public final ImageView ivBackgroundTextFirstLaunch;
    public final ImageView ivBgHighscore;
    public final ImageView ivCoin;
    public final ImageView ivCoinsHeroEvolve;
    public final ImageView ivCrown;
    public final ImageView ivDailyBonusBackground;
    public final ImageView ivDailyChallengeBackground;
    public final ImageView ivDbAnimation;
    public final ImageView ivDbYellowDot;
    public final ImageView ivDcAnimation;
    public final ImageView ivDcGreenDot;
    public final ImageView ivDcYellowDot;
    public final ImageView ivExclMark;
    public final ImageView ivIconHeroFirstLaunch;
    public final ImageView ivRalsaNia;
    public final ImageView orcStartScreen;
    /**
     * Seven TextViews in a row close the view list before viewPager.
     */
    public final TextView tvAmountOfCoins;
    public final TextView tvDailyBonus;
    public final TextView tvDailyChallenge;
    public final TextView tvHighscore;
    public final TextView tvScoreStartScreen;
    public final TextView tvStoreButton;
    public final TextView tvTextFirstLaunch;
    /**
     * Typed as the project's GameTypeViewPager, so only that class or a subclass can be passed
     * here.
     */
    public final GameTypeViewPager viewPager;

    /**
     * Assigns all thirty-six arguments as given with no null checks, so any field holds null
     * whenever null is passed for it.
     */
    public FragmentStartScreenBinding(LinearLayout rootLayout, ConstraintLayout cl1, ImageView ivDailyBonus, ImageView ivDailyChallenge, RelativeLayout gameType, ConstraintLayout groupDb, ConstraintLayout groupDc, ConstraintLayout groupHighscore, ImageButton ibHeroEvolve, ImageButton ibSettings, ImageButton ibStoreStartScreen, ImageView imageView3, ImageView ivBackgroundTextFirstLaunch, ImageView ivBgHighscore, ImageView ivCoin, ImageView ivCoinsHeroEvolve, ImageView ivCrown, ImageView ivDailyBonusBackground, ImageView ivDailyChallengeBackground, ImageView ivDbAnimation, ImageView ivDbYellowDot, ImageView ivDcAnimation, ImageView ivDcGreenDot, ImageView ivDcYellowDot, ImageView ivExclMark, ImageView ivIconHeroFirstLaunch, ImageView ivRalsaNia, ImageView orcStartScreen, TextView tvAmountOfCoins, TextView tvDailyBonus, TextView tvDailyChallenge, TextView tvHighscore, TextView tvScoreStartScreen, TextView tvStoreButton, TextView tvTextFirstLaunch, GameTypeViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.cl1 = cl1;
        this.ivDailyBonus = ivDailyBonus;
        this.ivDailyChallenge = ivDailyChallenge;
        this.gameType = gameType;
        this.groupDb = groupDb;
        this.groupDc = groupDc;
        this.groupHighscore = groupHighscore;
        this.ibHeroEvolve = ibHeroEvolve;
        this.ibSettings = ibSettings;
        this.ibStoreStartScreen = ibStoreStartScreen;
        this.imageView3 = imageView3;
        this.ivBackgroundTextFirstLaunch = ivBackgroundTextFirstLaunch;
        this.ivBgHighscore = ivBgHighscore;
        this.ivCoin = ivCoin;
        this.ivCoinsHeroEvolve = ivCoinsHeroEvolve;
        this.ivCrown = ivCrown;
        this.ivDailyBonusBackground = ivDailyBonusBackground;
        this.ivDailyChallengeBackground = ivDailyChallengeBackground;
        this.ivDbAnimation = ivDbAnimation;
        this.ivDbYellowDot = ivDbYellowDot;
        this.ivDcAnimation = ivDcAnimation;
        this.ivDcGreenDot = ivDcGreenDot;
        this.ivDcYellowDot = ivDcYellowDot;
        this.ivExclMark = ivExclMark;
        this.ivIconHeroFirstLaunch = ivIconHeroFirstLaunch;
        this.ivRalsaNia = ivRalsaNia;
        this.orcStartScreen = orcStartScreen;
        this.tvAmountOfCoins = tvAmountOfCoins;
        this.tvDailyBonus = tvDailyBonus;
        this.tvDailyChallenge = tvDailyChallenge;
        this.tvHighscore = tvHighscore;
        this.tvScoreStartScreen = tvScoreStartScreen;
        this.tvStoreButton = tvStoreButton;
        this.tvTextFirstLaunch = tvTextFirstLaunch;
        this.viewPager = viewPager;
    }
}
