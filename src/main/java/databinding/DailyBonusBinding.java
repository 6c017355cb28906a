/*
 * Holds the daily bonus layout's views as public final fields, set once by the constructor and
 * never changed. No inflate or bind exists here, so the code that builds it must look up each view
 * itself and pass all of them in the declared order. getRoot then exposes the top RelativeLayout
 * to anything expecting a ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_daily_bonus, found by DailyBonusFragment.onCreateView; rewardView is ivCoin. */
public final class DailyBonusBinding implements ViewBinding {

    public final RelativeLayout rootView;
    /**
     * checkMark1 to checkMark7 and day1 to day7 are two runs of seven numbered images; the
     * constructor takes all check marks first, then the two confetti views, then the days, so the
     * runs are not interleaved in the argument list.
     */
    public final ImageView checkMark1;
    public final ImageView checkMark2;
    public final ImageView checkMark3;
    public final ImageView checkMark4;
    public final ImageView checkMark5;
    public final ImageView checkMark6;
    public final ImageView checkMark7;
    public final ImageView confetti1;
    public final ImageView confetti2;
    public final ImageView day1;
    public final ImageView day2;
    public final ImageView day3;
    public final ImageView day4;
    public final ImageView day5;
    public final ImageView day6;
    public final ImageView day7;
    public final ImageView flags;
    public final LinearLayout groupHighscore;
    public final ImageView rewardView;
    public final ImageView ivTitle;
    public final ImageView orc;
    /**
     * rlDailyBonus is a second RelativeLayout beside rootView, so the two can be swapped in the
     * constructor call without a compile error.
     */
    public final RelativeLayout rlDailyBonus;
    /**
     * Fourteen shine fields, two for each number from 1 to 7, named shineN1 and shineN2.
     */
    public final ImageView shine11;
    public final ImageView shine12;
    public final ImageView shine21;
    public final ImageView shine22;
    public final ImageView shine31;
    public final ImageView shine32;
    public final ImageView shine41;
    public final ImageView shine42;
    public final ImageView shine51;
    public final ImageView shine52;
    public final ImageView shine61;
    public final ImageView shine62;
    public final ImageView shine71;
    public final ImageView shine72;
    /**
     * The only two TextViews; both come at the very end of the parameter list.
     */
    public final TextView tvAmountOfCoins;
    public final TextView tvTitle;

    /**
     * All 39 arguments are positional and 34 of them are ImageView, so a swapped pair still
     * compiles and only shows up at run time as the wrong view changing; nothing here checks any
     * argument for null.
     */
    public DailyBonusBinding(RelativeLayout rootView, ImageView checkMark1, ImageView checkMark2, ImageView checkMark3, ImageView checkMark4, ImageView checkMark5, ImageView checkMark6, ImageView checkMark7, ImageView confetti1, ImageView confetti2, ImageView day1, ImageView day2, ImageView day3, ImageView day4, ImageView day5, ImageView day6, ImageView day7, ImageView flags, LinearLayout groupHighscore, ImageView rewardView, ImageView ivTitle, ImageView orc, RelativeLayout rlDailyBonus, ImageView shine11, ImageView shine12, ImageView shine21, ImageView shine22, ImageView shine31, ImageView shine32, ImageView shine41, ImageView shine42, ImageView shine51, ImageView shine52, ImageView shine61, ImageView shine62, ImageView shine71, ImageView shine72, TextView tvAmountOfCoins, TextView tvTitle) {
        this.rootView = rootView;
        this.checkMark1 = checkMark1;
        this.checkMark2 = checkMark2;
        this.checkMark3 = checkMark3;
        this.checkMark4 = checkMark4;
        this.checkMark5 = checkMark5;
        this.checkMark6 = checkMark6;
        this.checkMark7 = checkMark7;
        this.confetti1 = confetti1;
        this.confetti2 = confetti2;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.flags = flags;
        this.groupHighscore = groupHighscore;
        this.rewardView = rewardView;
        this.ivTitle = ivTitle;
        this.orc = orc;
        this.rlDailyBonus = rlDailyBonus;
        this.shine11 = shine11;
        this.shine12 = shine12;
        this.shine21 = shine21;
        this.shine22 = shine22;
        this.shine31 = shine31;
        this.shine32 = shine32;
        this.shine41 = shine41;
        this.shine42 = shine42;
        this.shine51 = shine51;
        this.shine52 = shine52;
        this.shine61 = shine61;
        this.shine62 = shine62;
        this.shine71 = shine71;
        this.shine72 = shine72;
        this.tvAmountOfCoins = tvAmountOfCoins;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
