/*
 * Displays the daily-bonus coin amount from the arguments and hands click, touch and back-key
 * behaviour to separate listener classes, each given this dialog. Its public fields are shared
 * state for those listeners: the ad request built in onCreate, the rewarded ad and reward they
 * fill in, the coin amount and the NavController found in onViewCreated.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;

import animation.AnimatedScoreCounter;
import app.dialogs.DoubleBonusAdClickListener;
import app.dialogs.DoubleBonusBackKeyListener;
import app.dialogs.DoubleBonusCloseAction;
import databinding.DialogDoubleBonusBinding;

/**
 * Offered after the daily bonus is claimed: watch a rewarded ad to get the same coins again.
 * Swiping skips the offer.
 */
public class DialogDoubleBonus extends DialogFragment {

    public DialogDoubleBonusBinding binding;
    public NavController navController;
    public AdRequest adRequest;
    // The loaded rewarded ad, kept by RewardedAdLoader until it has been shown.
    public RewardedAd rewardedAd;
    // The earned reward (1 when the ad was watched to the end).
    public int rewardAmount;
    /**
     * Read from the arguments; stays 0 when none were passed.
     */
    public int amountOfCoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        if (getArguments() != null) {
            amountOfCoins = getArguments().getInt("amountOfCoins");
        }
        // Built once per dialog and kept in a field for reuse.
        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDoubleBonusBinding.inflate(inflater, container, false);
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(DoubleBonusBackKeyListener.INSTANCE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Found from the parent fragment's view, so the dialog must be shown as a child of a
        // fragment inside the navigation host.
        navController = Navigation.findNavController(getParentFragment().requireView());
        // For example, 50 coins display as "+ 50".
        binding.amountText.setText("+ " + amountOfCoins);
        // The click listener gets an AnimatedScoreCounter tied to the activity for its messages
        // and coin animation.
        binding.watchAdButton.setOnClickListener(new DoubleBonusAdClickListener(this, new AnimatedScoreCounter<>(requireActivity())));
        binding.getRoot().setOnTouchListener(new DoubleBonusCloseAction(this, requireContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding must not be used after this point.
        binding = null;
    }
}
