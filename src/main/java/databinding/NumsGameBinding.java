/*
 * Holds the views of the game screen's inflated layout as public final fields, so other code
 * reaches each view directly instead of looking it up. The only constructor takes every view by
 * position and stores each one in the field of the same name, with no checks and no other work.
 * Shown callers reach it through the fragment's binding field after testing that field for null:
 * the game rules use rlPlayingField and rvGameBoard to place the swipe line, and the ad callback
 * uses progressBar.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_nums_game; the root LinearLayout is also numsGameRoot.
 */
public final class NumsGameBinding {
    public final LinearLayout rootView;
    public final RelativeLayout abilityOneFrameNums;
    /**
     * The two ability areas are built differently: ability one's holder is a RelativeLayout and
     * ability two's is an ImageView, so code that handles both holders the same way must use their
     * common View type.
     */
    public final RelativeLayout abilityOneHolder;
    public final ProgressBar abilityOneProgressBarNums;
    public final RelativeLayout abilityTwoFrameNums;
    public final ImageView abilityTwoHolder;
    public final ProgressBar abilityTwoProgressBarNums;
    /**
     * The add booster group has only a container and a light. Change and hint also have an Add
     * icon and an Amount text, so code that walks the booster groups must allow for the fields add
     * lacks.
     */
    public final RelativeLayout addNums;
    public final ImageView addNumsLight;
    public final TextView amountOfCoinsNums;
    /**
     * There is one background per booster group, declared in the order add, change, hint, undo.
     */
    public final ImageView bgBoosterAdd;
    public final ImageView bgBoosterChange;
    public final ImageView bgBoosterHint;
    public final ImageView bgBoosterUndo;
    public final ImageView boosterAnimation;
    public final RelativeLayout changeNums;
    public final ImageView changeNumsAdd;
    public final TextView changeNumsAmount;
    public final ImageView changeNumsLight;
    public final ConstraintLayout clNavigation;
    public final ImageView coinNums;
    public final TextView coinsAmount;
    public final FrameLayout flBanner;
    public final ConstraintLayout groupHighscore;
    public final RelativeLayout hintNums;
    public final ImageView hintNumsAdd;
    public final TextView hintNumsAmount;
    public final ImageView hintNumsLight;
    public final ImageButton ibBackGameFragment;
    public final ImageButton ibSettingsGameFragment;
    public final ImageView ivFieldFrame;
    public final ImageView ivIconAbilityOne;
    public final ImageView ivIconAbilityTwo;
    public final ImageView ivOrcGameScreenNums;
    public final LinearLayout numsGameRoot;
    /**
     * BoosterAdCallback hides this when the rewarded ad closes, in the same step that it clears
     * the window's FLAG_NOT_TOUCHABLE.
     */
    public final ProgressBar progressBar;
    public final ConstraintLayout rl2;
    /**
     * GameState.drag adds the swipe line here at MATCH_PARENT size and records it in
     * fragment.effectsHelper. GameState.drop and GameAnimationListener remove that same view from
     * this layout.
     */
    public final RelativeLayout rlPlayingField;
    /**
     * GameState.drag takes the board's x and y as the swipe line's origin and its first child's
     * width and height as one cell, then shifts by 1.3 cells left and 0.7 cells up. With a 100x80
     * cell and the board at (20, 300), the line goes to (-110, 244). With no child laid out yet,
     * both sizes are 0 and only the board position is used.
     */
    public final RecyclerView rvGameBoard;
    public final TextView scoreAdded;
    public final TextView scoreNums;
    public final ShimmerFrameLayout shimmerNums;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView tvGold;
    public final TextView tvRalsaNia;
    public final TextView tvNumsAbilityOneProgressText;
    public final TextView tvNumsAbilityTwoProgressText;
    public final TextView tvScores;
    /**
     * The undo group has a container, an Add icon and an Amount text but no light view, unlike
     * change and hint.
     */
    public final RelativeLayout undoNums;
    public final ImageView undoNumsAdd;
    public final TextView undoNumsAmount;

    /**
     * Arguments are bound by position, in the same order as the field declarations. Many
     * neighbours share a type, such as the four bgBooster ImageViews or textView, textView2 and
     * textView3, so a swapped pair still compiles and wires the wrong view.
     */
    public NumsGameBinding(LinearLayout rootView,
            RelativeLayout abilityOneFrameNums,
            RelativeLayout abilityOneHolder,
            ProgressBar abilityOneProgressBarNums,
            RelativeLayout abilityTwoFrameNums,
            ImageView abilityTwoHolder,
            ProgressBar abilityTwoProgressBarNums,
            RelativeLayout addNums,
            ImageView addNumsLight,
            TextView amountOfCoinsNums,
            ImageView bgBoosterAdd,
            ImageView bgBoosterChange,
            ImageView bgBoosterHint,
            ImageView bgBoosterUndo,
            ImageView boosterAnimation,
            RelativeLayout changeNums,
            ImageView changeNumsAdd,
            TextView changeNumsAmount,
            ImageView changeNumsLight,
            ConstraintLayout clNavigation,
            ImageView coinNums,
            TextView coinsAmount,
            FrameLayout flBanner,
            ConstraintLayout groupHighscore,
            RelativeLayout hintNums,
            ImageView hintNumsAdd,
            TextView hintNumsAmount,
            ImageView hintNumsLight,
            ImageButton ibBackGameFragment,
            ImageButton ibSettingsGameFragment,
            ImageView ivFieldFrame,
            ImageView ivIconAbilityOne,
            ImageView ivIconAbilityTwo,
            ImageView ivOrcGameScreenNums,
            LinearLayout numsGameRoot,
            ProgressBar progressBar,
            ConstraintLayout rl2,
            RelativeLayout rlPlayingField,
            RecyclerView rvGameBoard,
            TextView scoreAdded,
            TextView scoreNums,
            ShimmerFrameLayout shimmerNums,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView tvGold,
            TextView tvRalsaNia,
            TextView tvNumsAbilityOneProgressText,
            TextView tvNumsAbilityTwoProgressText,
            TextView tvScores,
            RelativeLayout undoNums,
            ImageView undoNumsAdd,
            TextView undoNumsAmount) {
        // Each argument is stored as given, null included. The fields are final, so no view can be
        // replaced for the life of this object.
        this.rootView = rootView;
        this.abilityOneFrameNums = abilityOneFrameNums;
        this.abilityOneHolder = abilityOneHolder;
        this.abilityOneProgressBarNums = abilityOneProgressBarNums;
        this.abilityTwoFrameNums = abilityTwoFrameNums;
        this.abilityTwoHolder = abilityTwoHolder;
        this.abilityTwoProgressBarNums = abilityTwoProgressBarNums;
        this.addNums = addNums;
        this.addNumsLight = addNumsLight;
        this.amountOfCoinsNums = amountOfCoinsNums;
        this.bgBoosterAdd = bgBoosterAdd;
        this.bgBoosterChange = bgBoosterChange;
        this.bgBoosterHint = bgBoosterHint;
        this.bgBoosterUndo = bgBoosterUndo;
        this.boosterAnimation = boosterAnimation;
        this.changeNums = changeNums;
        this.changeNumsAdd = changeNumsAdd;
        this.changeNumsAmount = changeNumsAmount;
        this.changeNumsLight = changeNumsLight;
        this.clNavigation = clNavigation;
        this.coinNums = coinNums;
        this.coinsAmount = coinsAmount;
        this.flBanner = flBanner;
        this.groupHighscore = groupHighscore;
        this.hintNums = hintNums;
        this.hintNumsAdd = hintNumsAdd;
        this.hintNumsAmount = hintNumsAmount;
        this.hintNumsLight = hintNumsLight;
        this.ibBackGameFragment = ibBackGameFragment;
        this.ibSettingsGameFragment = ibSettingsGameFragment;
        this.ivFieldFrame = ivFieldFrame;
        this.ivIconAbilityOne = ivIconAbilityOne;
        this.ivIconAbilityTwo = ivIconAbilityTwo;
        this.ivOrcGameScreenNums = ivOrcGameScreenNums;
        this.numsGameRoot = numsGameRoot;
        this.progressBar = progressBar;
        this.rl2 = rl2;
        this.rlPlayingField = rlPlayingField;
        this.rvGameBoard = rvGameBoard;
        this.scoreAdded = scoreAdded;
        this.scoreNums = scoreNums;
        this.shimmerNums = shimmerNums;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvGold = tvGold;
        this.tvRalsaNia = tvRalsaNia;
        this.tvNumsAbilityOneProgressText = tvNumsAbilityOneProgressText;
        this.tvNumsAbilityTwoProgressText = tvNumsAbilityTwoProgressText;
        this.tvScores = tvScores;
        this.undoNums = undoNums;
        this.undoNumsAdd = undoNumsAdd;
        this.undoNumsAmount = undoNumsAmount;
    }
}
