/*
 * Serves two different layouts with one class. Each constructor fills the fields its layout has
 * and sets the rest to null. All fields are typed View so one field can hold an ImageView in one
 * case and a ViewPager2 or TextView in the other; callers must know which constructor built the
 * instance and cast to match.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Views of the two numbers-game dialogs: dialog_new_high_score_nums (the coin and its "+ 20") and
 * dialog_nums_instructions (the pages, their text and Skip).
 */
public final class DialogNumsBinding {
    public final View root;
    /**
     * Holds the coin image from the first constructor or the ViewPager2 from the second.
     */
    public final View mainView;
    public final View label;
    public final View actionText;
    public final View indicator;
    public final View confetti1;
    public final View confetti2;
    public final View titleView;
    public final View orcView;

    public DialogNumsBinding(RelativeLayout root, ImageView confetti1, ImageView confetti2, ImageView ivCoin,
            ImageView ivMainText, TextView tvAmountOfCoins) {
        this.root = root;
        this.confetti1 = confetti1;
        this.confetti2 = confetti2;
        this.mainView = ivCoin;
        this.titleView = ivMainText;
        // Together with root and mainView, label is set by both constructors; each other field is
        // null in one of them.
        this.label = tvAmountOfCoins;
        this.actionText = null;
        this.indicator = null;
        this.orcView = null;
    }

    public DialogNumsBinding(ConstraintLayout root, ImageView ivOrc, TextView tvInstruction, TextView tvSkip,
            ViewPager2 viewPager, WormDotsIndicator indicator) {
        this.root = root;
        this.orcView = ivOrc;
        this.label = tvInstruction;
        this.actionText = tvSkip;
        this.mainView = viewPager;
        this.indicator = indicator;
        this.confetti1 = null;
        this.confetti2 = null;
        this.titleView = null;
    }
}
