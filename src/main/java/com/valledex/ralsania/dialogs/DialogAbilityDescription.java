/*
 * Fills a full-screen transparent dialog from three parallel tables indexed by hero level and
 * ability, both taken from the arguments, and dismisses on any tap.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valledex.ralsania.R;

/**
 * What one ability of a hero level does. A tap closes it.
 */
public class DialogAbilityDescription extends DialogFragment {

    // Per hero level 1-3: ability one, ability two (the images HeroDescriptionFragment shows).
    public static final int[][] IMAGES = {{R.drawable.shuffle_spell, R.drawable.hourglass_spell},
            {R.drawable.cancel_spell, R.drawable.wand_spell}, {R.drawable.cancel_crown_spell, R.drawable.wand_crown_spell}};
    /**
     * Same shape and order as IMAGES, so one pair of indices picks a matching image, title and
     * description.
     */
    public static final int[][] TITLES = {{R.string.shuffle_spell, R.string.hourglass_spell},
            {R.string.cancel_spell, R.string.wand_spell}, {R.string.cancel_crown_spell, R.string.wand_crown_spell}};
    public static final int[][] DESCRIPTIONS = {{R.string.shuffle_spell_description, R.string.hourglass_spell_description},
            {R.string.cancel_spell_description, R.string.wand_spell_description},
            {R.string.cancel_crown_spell_description, R.string.wand_crown_spell_description}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the transparent full-screen style lets the layout cover the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ability_description, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are 1-based: level 2 with abilityType 1 becomes indices [1][0]. level must be
        // 1 to 3 and abilityType 1 or 2, and requireArguments throws when no arguments were set.
        int level = requireArguments().getInt("level") - 1;
        int ability = requireArguments().getInt("abilityType") - 1;
        ((ImageView) view.findViewById(R.id.ivAbility)).setImageResource(IMAGES[level][ability]);
        ((TextView) view.findViewById(R.id.tvAbilityTitle)).setText(TITLES[level][ability]);
        ((TextView) view.findViewById(R.id.tvAbilityDescription)).setText(DESCRIPTIONS[level][ability]);
        // The listener is on the root view, so a tap anywhere in the layout closes the dialog.
        view.setOnClickListener(v -> dismiss());
    }
}
