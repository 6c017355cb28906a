/*
 * Shows one of three hero levels at a time, lets the player step between them with the arrow
 * buttons and sells the next level for 5500 coins. onCreate copies the stored hero level and coin
 * count into heroLevel, savedHeroLevel and goldAmount. onViewCreated binds the views, builds the
 * confetti animator and draws the screen for the stored level. onClick then moves heroLevel, the
 * level on screen, while savedHeroLevel tracks the level the player owns; a purchase updates both
 * the fields and storage. onDestroyView cancels the endlessly repeating confetti animator.
 */
package com.valledex.ralsania.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valledex.ralsania.R;

import listeners.RotationUpdateListener;

import settings.GameData;
import settings.SharedPreferencesSettings;

import animation.AnimatedScoreCounter;

/**
 * Hero Description Fragment shows the hero levels together with their abilities and story.
 * The player can browse the levels and buy the next hero level for the collected coins.
 * <p>
 *     After a successful purchase a congratulation message is shown together with a confetti animation.
 * </p>
 */

public class HeroDescriptionFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed as the last argument of every showToast call in this fragment.
     */
    public static final int DEFAULT_INT = 0;
    public NavController navController;
    /**
     * Level currently on screen, kept between 1 and 3 by hiding the previous button at level 1 and
     * the next button at level 3; the arrow buttons change it.
     */
    public int heroLevel;
    /**
     * Level the player owns; only the purchase branches in onClick change it, to 2 or 3, and they
     * write it to storage under "heroLvl".
     */
    public int savedHeroLevel;
    public ValueAnimator confettiAnimator;
    /**
     * Local copy of the coin count, lowered together with storage so the label can be refreshed
     * without reading storage again.
     */
    public int goldAmount;
    public ImageButton homeButton;
    public ImageView heroImage;
    public ImageView prevLevelArrow;
    public ImageView nextLevelArrow;
    public ImageView abilityOneImage;
    public ImageView abilityTwoImage;
    public ImageButton prevLevelButton;
    public ImageButton nextLevelButton;
    public TextView freeHeroText;
    public TextView levelText;
    public ImageView coinsIcon;
    public TextView priceText;
    public TextView goldAmountText;
    public TextView storyTitleView;
    public TextView storyText;
    public ImageView confetti1;
    public ImageView confetti2;
    public AnimatedScoreCounter toastHelper;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * method inflates the layout of the fragment HeroDescriptionFragment
     *
     * @param inflater  LayoutInflater object that is used to instantiate a layout XML file
     * @param container ViewGroup object is a special view that can contain other views (called children)
     * @param savedInstanceState Bundle object is a collection of saved data from the fragment, which is used to restore its state after a configuration change or restart
     * @return {@link View} object to define the UI for the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hero_description, container, false);
    }

    /**
     * method assigns event listeners to the UI elements
     *
     * @param view View object to define the UI for the fragment
     * @param savedInstanceState Bundle object is a collection of saved data from the fragment, which is used to restore its state after a configuration change or restart
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Resolved from the inflated view, so this fragment must be hosted inside a navigation
        // host.
        navController = Navigation.findNavController(view);
        homeButton = view.findViewById(R.id.ibHomeHeroEvolve);
        heroImage = view.findViewById(R.id.ivHero);
        prevLevelArrow = view.findViewById(R.id.ivPrevLvl);
        nextLevelArrow = view.findViewById(R.id.ivNextLvl);
        abilityOneImage = view.findViewById(R.id.ivAbilityOne);
        abilityTwoImage = view.findViewById(R.id.ivAbilityTwo);
        prevLevelButton = view.findViewById(R.id.ibPrevLvl);
        nextLevelButton = view.findViewById(R.id.ibNextLvl);
        freeHeroText = view.findViewById(R.id.tvFreeHero);
        levelText = view.findViewById(R.id.tvLevelHeroEvolve);
        coinsIcon = view.findViewById(R.id.ibCoinsHeroEvolveSecond);
        priceText = view.findViewById(R.id.tvPriceToBuyNextLvlHero);
        goldAmountText = view.findViewById(R.id.tvGoldAmountHeroEvolve);
        storyTitleView = view.findViewById(R.id.tvStoryTitle);
        storyText = view.findViewById(R.id.tvStory);
        confetti1 = view.findViewById(R.id.confetti1);
        confetti2 = view.findViewById(R.id.confetti2);

        // Shows the messages for the purchase button (owned level, not enough coins, wrong level)
        // in onClick.
        toastHelper = new AnimatedScoreCounter<>(requireActivity());

        // create a ValueAnimator to animate the confetti objects
        confettiAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The animator repeats forever, so the confetti stops only through the explicit end()
        // calls in onClick or when the view is destroyed.
        confettiAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // A linear interpolator advances the 0 to 1 value evenly on each repeat.
        confettiAnimator.setInterpolator(new LinearInterpolator());
        // 10e03 is 10000.0, so one pass from 0 to 1 lasts ten seconds.
        confettiAnimator.setDuration((long) 10e03);
        // Every animation frame is passed to a RotationUpdateListener that holds this fragment.
        confettiAnimator.addUpdateListener(new RotationUpdateListener(this));

        assignOnClickListeners();

        // Shows the coin count read in onCreate.
        goldAmountText.setText(String.valueOf(goldAmount));

        // Each case sets only some views and keeps the layout defaults for the rest; level 1, for
        // example, never touches the next button. A stored value outside 1 to 3 matches no case
        // and leaves the layout as inflated.
        switch (heroLevel) {
            case 1 -> {
                freeHeroText.setVisibility(View.VISIBLE);
                coinsIcon.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
                levelText.setText(R.string.level1_hero_evolve);
                heroImage.setImageResource(R.drawable.orc_description_level_1);
                abilityOneImage.setImageResource(R.drawable.shuffle_spell);
                abilityTwoImage.setImageResource(R.drawable.hourglass_spell);
                prevLevelButton.setVisibility(View.GONE);
                prevLevelArrow.setVisibility(View.GONE);
            }
            case 2 -> {
                freeHeroText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                coinsIcon.setVisibility(View.VISIBLE);
                levelText.setText(R.string.level2_hero_evolve);
                heroImage.setImageResource(R.drawable.orc_description_level_2);
                abilityOneImage.setImageResource(R.drawable.cancel_spell);
                abilityTwoImage.setImageResource(R.drawable.wand_spell);
                prevLevelButton.setVisibility(View.VISIBLE);
                prevLevelArrow.setVisibility(View.VISIBLE);
            }
            case 3 -> {
                freeHeroText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                coinsIcon.setVisibility(View.VISIBLE);
                levelText.setText(R.string.level3_hero_evolve);
                heroImage.setImageResource(R.drawable.orc_description_level_3);
                abilityOneImage.setImageResource(R.drawable.cancel_crown_spell);
                abilityTwoImage.setImageResource(R.drawable.wand_crown_spell);
                nextLevelButton.setVisibility(View.GONE);
                nextLevelArrow.setVisibility(View.GONE);
                prevLevelButton.setVisibility(View.VISIBLE);
                prevLevelArrow.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * All six views share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private void assignOnClickListeners() {
        homeButton.setOnClickListener(this);
        abilityOneImage.setOnClickListener(this);
        abilityTwoImage.setOnClickListener(this);
        prevLevelButton.setOnClickListener(this);
        nextLevelButton.setOnClickListener(this);
        priceText.setOnClickListener(this);
    }

    /**
     * This method handles click events from buttons, text views and images views.
     *
     * @param view View object represents any UI component (in this case any button or text view)
     */
    @Override
    public void onClick(View view) {
        // Views are matched by resource id, so the ids tested below must match the ones bound in
        // onViewCreated.
        int id = view.getId();
        Bundle bundle;
        if (id == R.id.ibHomeHeroEvolve) {
            navController.navigate(R.id.action_heroDescriptionFragment_to_startScreenFragment, null);
        } else if (id == R.id.ivAbilityOne) {
            bundle = new Bundle();
            // The dialog receives the shown level and which ability was tapped (1 or 2), so it
            // describes that level's ability and not the owned one.
            bundle.putInt("level", heroLevel);
            bundle.putInt("abilityType", 1);
            navController.navigate(R.id.action_heroDescriptionFragment_to_abilityDescriptionDialog, bundle);
        } else if (id == R.id.ivAbilityTwo) {
            bundle = new Bundle();
            bundle.putInt("level", heroLevel);
            bundle.putInt("abilityType", 2);
            navController.navigate(R.id.action_heroDescriptionFragment_to_abilityDescriptionDialog, bundle);
        } else if (id == R.id.ibNextLvl) {  // go to the next level hero
            // The level is raised first, so the blocks below test the new value: from 1 the level
            // 2 block runs, and from 2 the level 3 block runs.
            heroLevel++;
            if (heroLevel == 2) {
                freeHeroText.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                coinsIcon.setVisibility(View.VISIBLE);
                levelText.setText(R.string.level2_hero_evolve);
                abilityOneImage.setImageResource(R.drawable.cancel_spell);
                abilityTwoImage.setImageResource(R.drawable.wand_spell);
                prevLevelButton.setVisibility(View.VISIBLE);
                prevLevelArrow.setVisibility(View.VISIBLE);
                // While only level 1 is owned, level 2 uses the purchase image; a successful
                // purchase swaps in the description image.
                if (savedHeroLevel == 1) {
                    heroImage.setImageResource(R.drawable.orc_purchase_level_2);
                } else {
                    heroImage.setImageResource(R.drawable.orc_description_level_2);
                }
            }
            if (heroLevel == 3) {
                // If the confetti from a purchase is still running, it is ended, both confetti
                // views are hidden and the congratulation text is replaced by the story title and
                // text again.
                if (confettiAnimator.isRunning()) {
                    confettiAnimator.end();
                    confetti1.setVisibility(View.INVISIBLE);
                    confetti2.setVisibility(View.INVISIBLE);
                    storyTitleView.setText(getString(R.string.orcus));
                    storyText.setText(getString(R.string.orcus_story));
                }
                levelText.setText(R.string.level3_hero_evolve);
                abilityOneImage.setImageResource(R.drawable.cancel_crown_spell);
                abilityTwoImage.setImageResource(R.drawable.wand_crown_spell);
                nextLevelButton.setVisibility(View.GONE);
                nextLevelArrow.setVisibility(View.GONE);
                // Level 3 shows its description image only once it is owned; otherwise the level 2
                // purchase image is reused.
                if (savedHeroLevel == 3) {
                    heroImage.setImageResource(R.drawable.orc_description_level_3);
                } else {
                    heroImage.setImageResource(R.drawable.orc_purchase_level_2);
                }
            }
        } else if (id == R.id.ibPrevLvl) { // go to the previous level heroes
            // The level is lowered first, so from 3 the level 2 block runs and from 2 the level 1
            // block runs.
            heroLevel--; // decrease level
            if (heroLevel == 2) {
                if (confettiAnimator.isRunning()) {
                    confettiAnimator.end();
                    confetti1.setVisibility(View.INVISIBLE);
                    confetti2.setVisibility(View.INVISIBLE);
                    storyTitleView.setText(getString(R.string.orcus));
                    storyText.setText(getString(R.string.orcus_story));
                }
                levelText.setText(R.string.level2_hero_evolve);
                abilityOneImage.setImageResource(R.drawable.cancel_spell);
                abilityTwoImage.setImageResource(R.drawable.wand_spell);
                nextLevelButton.setVisibility(View.VISIBLE);
                nextLevelArrow.setVisibility(View.VISIBLE);
                // Same image rule as when moving up to level 2: the purchase variant while only
                // level 1 is owned.
                if (savedHeroLevel == 1) {
                    heroImage.setImageResource(R.drawable.orc_purchase_level_2);
                } else {
                    heroImage.setImageResource(R.drawable.orc_description_level_2);
                }
            }
            // Level 1 costs nothing, so the price and coin icon are hidden, the free label is
            // shown, and the previous button is hidden because no lower level exists.
            if (heroLevel == 1) {
                if (confettiAnimator.isRunning()) {
                    confettiAnimator.end();
                    confetti1.setVisibility(View.INVISIBLE);
                    confetti2.setVisibility(View.INVISIBLE);
                    storyTitleView.setText(getString(R.string.orcus));
                    storyText.setText(getString(R.string.orcus_story));
                }
                freeHeroText.setVisibility(View.VISIBLE);
                coinsIcon.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
                levelText.setText(R.string.level1_hero_evolve);
                heroImage.setImageResource(R.drawable.orc_description_level_1);
                abilityOneImage.setImageResource(R.drawable.shuffle_spell);
                abilityTwoImage.setImageResource(R.drawable.hourglass_spell);
                prevLevelButton.setVisibility(View.GONE);
                prevLevelArrow.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvPriceToBuyNextLvlHero) {
            // Once level 3 is owned, nothing can be bought, whatever level is on screen.
            if (savedHeroLevel == 3) {  // if the user has already bought the highest level of the heroes
                toastHelper.showToast(requireActivity(), "You have the highest level!", DEFAULT_INT);
            } else {
                // Only the level directly above the owned one can be bought. For example, owning
                // level 1 with 6000 coins while viewing level 2 lowers goldAmount to 500, stores
                // addCoins(-5500), sets the owned level to 2 and starts the confetti.
                if (heroLevel == 2 && savedHeroLevel == 1) {
                    // The check uses >=, so exactly 5500 coins is enough and leaves 0.
                    if (goldAmount >= 5500) {
                        goldAmount -= 5500;
                        ((SharedPreferencesSettings) getStorage()).addCoins(-5500);
                        // The field is updated before it is written, so the stored "heroLvl" and
                        // savedHeroLevel agree.
                        savedHeroLevel = 2;
                        ((SharedPreferencesSettings) getStorage()).putInt("heroLvl", savedHeroLevel);
                        goldAmountText.setText(String.valueOf(goldAmount));
                        confetti1.setVisibility(View.VISIBLE);
                        confetti2.setVisibility(View.VISIBLE);
                        // Runs until an arrow button ends it or the view is destroyed.
                        confettiAnimator.start();
                        storyTitleView.setText("Congrats!");
                        storyText.setText("Your Hero is on the next level!");
                        // Now that level 2 is owned, the purchase image is replaced by the
                        // description image, as the arrow buttons will also show from now on.
                        heroImage.setImageResource(R.drawable.orc_description_level_2);
                    } else {
                        toastHelper.showToast(requireActivity(), "Not enough coins!", DEFAULT_INT);
                    }
                } else if (heroLevel == 3 && savedHeroLevel == 2) {
                    // Same 5500 price as level 2.
                    if (goldAmount >= 5500) {
                        goldAmount -= 5500;
                        ((SharedPreferencesSettings) getStorage()).addCoins(-5500);
                        goldAmountText.setText(String.valueOf(goldAmount));
                        confetti1.setVisibility(View.VISIBLE);
                        confetti2.setVisibility(View.VISIBLE);
                        confettiAnimator.start();
                        storyTitleView.setText("Congrats!");
                        storyText.setText("Your Hero is on the next level!");
                        // Raising the owned level to 3 also makes every later tap on the price
                        // show the highest-level message.
                        savedHeroLevel = 3;
                        ((SharedPreferencesSettings) getStorage()).putInt("heroLvl", savedHeroLevel);
                        heroImage.setImageResource(R.drawable.orc_description_level_3);
                    } else {
                        toastHelper.showToast(requireActivity(), "Not enough coins!", DEFAULT_INT);
                    }
                } else if (heroLevel == 3 && savedHeroLevel == 1) {
                    // Level 3 is on screen but level 2 has not been bought yet.
                    toastHelper.showToast(requireActivity(), "Open second level first!", DEFAULT_INT);
                } else {
                    // The remaining cases show a level that is already owned, such as viewing
                    // level 1 or 2 while owning level 2.
                    toastHelper.showToast(requireActivity(), "You have this level! Choose level 3!", DEFAULT_INT);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so the shown level and the owned level start out equal.
        heroLevel = ((SharedPreferencesSettings) getStorage()).getHeroLevel();
        savedHeroLevel = heroLevel;
        // The coin count is read once here; afterwards only the purchase branches change the local
        // copy.
        goldAmount = ((SharedPreferencesSettings) getStorage()).getCoins();

    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever and moves views that are now gone, so it is cancelled here
        // along with them.
        super.onDestroyView();
        // The confetti repeats forever, so it is stopped with the views it moves.
        confettiAnimator.cancel();
    }

    /**
     * Returns a new SharedPreferencesSettings on every call, bound to requireContext, so it works
     * only while the fragment is attached. Callers cast the result to reach getHeroLevel,
     * getCoins, addCoins and putInt.
     */
    public final GameData getStorage() {
        return new SharedPreferencesSettings(requireContext());
    }
}
