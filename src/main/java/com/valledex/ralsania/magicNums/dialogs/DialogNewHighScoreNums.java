/*
 * Celebrates a new high score in a frameless fullscreen dialog. onCreateView looks up the five
 * required child views, builds the binding and routes key events to ScoreKeyListeners.
 * onViewCreated then collapses the main image to zero scale and starts an endlessly repeating
 * animator that feeds ScoreAnimationListener. It also hands the image and the text to an
 * AnimatedScoreCounter and lets a click anywhere on the root reach ScoreDismissListener.
 */
package com.valledex.ralsania.magicNums.dialogs;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valledex.ralsania.R;

import animation.AnimatedScoreCounter;
import databinding.DialogNumsBinding;
import app.dialogs.ScoreDismissListener;
import input.ScoreAnimationListener;
import input.ScoreKeyListeners;
import androidx.viewbinding.ViewBindings;

public class DialogNewHighScoreNums extends DialogFragment {

    /**
     * Built in onCreateView and read in onViewCreated, so the lookups there must all succeed
     * first.
     */
    public DialogNumsBinding binding;
    public AnimatedScoreCounter scoreCounter;
    /**
     * Created and started in onViewCreated; because its repeat count is INFINITE, it keeps running
     * until cancelled.
     */
    public ValueAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_high_score_nums, container, false);
        // id is updated before each lookup so the exception names the first missing view, for
        // example R.id.iv_coin when both confetti views exist but the coin does not.
        int id = R.id.confetti1;
        ImageView confetti1 = (ImageView) ViewBindings.findChildViewById(view, R.id.confetti1);
        if (confetti1 != null) {
            id = R.id.confetti2;
            ImageView confetti2 = (ImageView) ViewBindings.findChildViewById(view, R.id.confetti2);
            if (confetti2 != null) {
                id = R.id.iv_coin;
                ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_coin);
                if (ivCoin != null) {
                    id = R.id.iv_main_text;
                    ImageView ivMainText = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_main_text);
                    if (ivMainText != null) {
                        id = R.id.tv_amount_of_coins;
                        TextView tvAmountOfCoins = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount_of_coins);
                        if (tvAmountOfCoins != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new DialogNumsBinding(root, confetti1, confetti2, ivCoin, ivMainText,
                                    tvAmountOfCoins);
                            // The root needs focus for its OnKeyListener to see key presses.
                            root.setFocusableInTouchMode(true);
                            root.requestFocus();
                            root.setOnKeyListener(ScoreKeyListeners.instance);
                            return (RelativeLayout) binding.root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Creates the score counter, then scales the main image to 0 on both axes so it starts out
        // drawn at no size.
        scoreCounter = new AnimatedScoreCounter<>(requireContext(), 2);
        ((ImageView) binding.mainView).setScaleX(0.0f);
        ((ImageView) binding.mainView).setScaleY(0.0f);

        // The animator changes no property itself; each frame's value between 0 and 1 goes to
        // ScoreAnimationListener. The linear interpolator makes the value rise evenly over 10000
        // ms, and the INFINITE repeat restarts it from 0 every ten seconds.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000L);
        animator.addUpdateListener(new ScoreAnimationListener(this));
        animator.start();

        // Starts the counter on the collapsed image and the label only after the animator is
        // already running.
        scoreCounter.animate((ImageView) binding.mainView, (TextView) binding.label);
        ((RelativeLayout) binding.root).setOnClickListener(new ScoreDismissListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

}
