/*
 * Shows a paged instructions dialog whose pages come from an InstructionsPagerAdapter and whose
 * caption follows the selected page. The integer "instructionsType" argument, read in onCreate,
 * chooses the page set. onCreateView builds the binding from five required child views and routes
 * key events to InstructionsKeyListeners. onViewCreated attaches the adapter, links the worm dots
 * indicator to the pager, updates the caption on each page change and sends taps on the action
 * text to a ClickActionListener. onDestroyView drops the binding.
 */
package com.valledex.ralsania.magicNums.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.valledex.ralsania.R;

import databinding.DialogNumsBinding;
import adapters.InstructionsPagerAdapter;
import input.InstructionsKeyListeners;
import app.ui.listeners.ClickActionListener;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBindings;

public class DialogNumsInstructions extends DialogFragment {
    /**
     * Stays 0 when no argument is given; only the values 1 and 2 change the caption on page
     * selection, and the adapter receives the same value.
     */
    public int instructionsType;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public DialogNumsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        // Without an "instructionsType" entry the field keeps its default.
        if (getArguments() != null && getArguments().containsKey("instructionsType")) {
            instructionsType = getArguments().getInt("instructionsType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_nums_instructions, container, false);
        // id is updated before each lookup, so the exception names the first child that was not
        // found.
        int id = R.id.ivOrc;
        ImageView ivOrc = (ImageView) ViewBindings.findChildViewById(view, R.id.ivOrc);
        if (ivOrc != null) {
            id = R.id.tv_instruction;
            TextView tvInstruction = (TextView) ViewBindings.findChildViewById(view, R.id.tv_instruction);
            if (tvInstruction != null) {
                id = R.id.tv_skip;
                TextView tvSkip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_skip);
                if (tvSkip != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (viewPager != null) {
                        id = R.id.worm_dots_indicator;
                        WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(view,
                                R.id.worm_dots_indicator);
                        if (wormDotsIndicator != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new DialogNumsBinding(root, ivOrc, tvInstruction, tvSkip, viewPager,
                                    wormDotsIndicator);
                            // Focus on the root lets its OnKeyListener receive key events.
                            root.setFocusableInTouchMode(true);
                            root.requestFocus();
                            root.setOnKeyListener(InstructionsKeyListeners.instance);

                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both arrays are read once per view creation and are captured by the page callback below.
        final String[] gameInstructions = getResources().getStringArray(R.array.array_instructions_game);
        final String[] boosterInstructions = getResources().getStringArray(R.array.array_instructions_booster);

        final ViewPager2 pager = (ViewPager2) binding.mainView;
        final InstructionsPagerAdapter adapter = new InstructionsPagerAdapter(this, instructionsType);
        pager.setAdapter(adapter);
        WormDotsIndicator dotsIndicator = (WormDotsIndicator) binding.indicator;
        // Once linked, the indicator's dots follow the pager's current position.
        dotsIndicator.setViewPager2(pager);
        // registers the page callback
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Type 1 shows gameInstructions[position] for pages 0 and 1 and item 2 for any
                // later page. Type 2 shows boosterInstructions[position] for pages 0 to 2 and item
                // 3 for any later page; for example, page 4 with type 2 shows item 3. Any other
                // type leaves the caption unchanged.
                switch (instructionsType) {
                    case 1:
                        if (position == 0) {
                            ((TextView) binding.label).setText(gameInstructions[position]);
                        } else if (position == 1) {
                            ((TextView) binding.label).setText(gameInstructions[position]);
                        } else ((TextView) binding.label).setText(gameInstructions[2]);
                        break;
                    case 2:
                        if (position == 0) {
                            ((TextView) binding.label).setText(boosterInstructions[position]);
                        } else if (position == 1) {
                            ((TextView) binding.label).setText(boosterInstructions[position]);
                        } else if (position == 2) {
                            ((TextView) binding.label).setText(boosterInstructions[position]);
                        } else ((TextView) binding.label).setText(boosterInstructions[3]);
                        break;
                }
            }
        });
        ((TextView) binding.actionText).setOnClickListener(new ClickActionListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops the fragment from holding views after they have been destroyed;
        // any later read of binding sees null.
        binding = null;
    }
}
