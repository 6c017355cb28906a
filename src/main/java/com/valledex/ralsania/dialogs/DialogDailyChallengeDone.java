/*
 * Shows a full-screen dialog with a ten-second linear animator repeating forever, feeding each
 * frame to ImageSlideAnimator, which receives this dialog. The animator runs only while the dialog
 * is resumed: it starts in onResume and is cancelled in onPause. Back-key and touch handling sit
 * in separate listener classes.
 */
package com.valledex.ralsania.dialogs;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.DialogFragment;

import com.valledex.ralsania.R;

import app.dialogs.DailyChallengeBackKeyListener;
import app.dialogs.DailyChallengeCloseAction;
import app.dialogs.ImageSlideAnimator;
import databinding.DialogDailyChallengeDoneBinding;

/**
 * Tells the player that today's challenge is already done, over endlessly falling confetti.
 * Swiping closes it.
 */
public class DialogDailyChallengeDone extends DialogFragment {

    public DialogDailyChallengeDoneBinding binding;
    /**
     * Built in onViewCreated, which the fragment lifecycle runs before onResume starts it.
     */
    public ValueAnimator slideAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDailyChallengeDoneBinding.inflate(inflater, container, false);
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(DailyChallengeBackKeyListener.INSTANCE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.getRoot().setOnTouchListener(new DailyChallengeCloseAction(this, requireContext()));
        // Animates a fraction from 0 to 1 over ten seconds; each repeat restarts from 0, which
        // gives a steady loop.
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.setDuration(10000);
        slideAnimator.addUpdateListener(new ImageSlideAnimator(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        slideAnimator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops updates while the dialog is not in front; onResume starts the animator
        // again from the beginning.
        slideAnimator.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy can be freed; binding is unusable until a new
        // onCreateView.
        binding = null;
    }
}
