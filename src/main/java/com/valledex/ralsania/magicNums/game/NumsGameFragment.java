/*
 * Runs the number-matching game screen: it restores or starts a board, wires up the grid, the
 * boosters and the two ability bars, and sends scoring, booster and game-over events to dialogs
 * through the navigation controller. onCreate builds storage and helpers, onCreateView checks and
 * binds the layout, and onViewCreated builds the GameState with its BoardAdapter and loads or
 * resets the saved game. The Android lifecycle runs onResume after that, so gameController already
 * exists when onResume and onPause use it. Points arrive through showScoreAdded, which drains the
 * ability counters in updateTimers and advances the tutorial step. Booster counts live in storage,
 * are reread by updateBoosterCounts and are refilled with coins or a rewarded ad.
 */
package com.valledex.ralsania.magicNums.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogNotEnoughCoins;
import com.valledex.ralsania.magicNums.dialogs.DialogBoosterBuying;

import app.ralsania.RewardedAdManager;
import app.ralsania.RewardedContentCallback;
import animation.AnimatedScoreCounter;
import ads.AdBannerManager;
import app.board.BoardTouchListener;
import app.board.Cell;
import gameplay.GameViewModel;
import boosters.BoosterInventory;
import callbacks.BoosterBuyingListener;
import app.ui.listeners.ClickActionListener;
import app.ui.listeners.MultiCallbackListener;
import databinding.NumsGameBinding;
import effects.EffectPlayer;
import app.board.BoardAdapter;
import gameplay.BoosterAdCallback;
import gameplay.GameAnimationListener;
import gameplay.GameKeyListener;
import gameplay.GameState;
import gameplay.GameTouchListener;
import gameplay.GameView;
import views.DragPreviewView;
import settings.GameData;
import settings.SharedPreferencesSettings;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Acts as the GameView for its GameState and as the click listener for the back, settings and four
 * booster buttons, so every button click runs through onClick.
 */
public class NumsGameFragment extends Fragment implements GameView, View.OnClickListener {

    /**
     * Shared zero, used as a progress value, as the toast duration argument and as the unchanged
     * booster amounts in applyBoosterCosts.
     */
    public static final int ZERO_CONSTANT = 0;

    public DragPreviewView effectsHelper;
    /**
     * Created in onViewCreated, not onCreate, so it exists only once the view does; onResume and
     * onPause depend on that order.
     */
    public GameState gameController;
    public GameData gameStorage;
    public NavController navController;

    /**
     * Supplies the ability-two maximum, while resourceHelper supplies the banner image; the two
     * are built with different constructor arguments.
     */
    public AdBannerManager limitProvider;
    /**
     * Carries the delayed reveal of the add-numbers light; onPause and a successful add clear its
     * pending posts.
     */
    public Handler handler;
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled when the view is destroyed.
     */
    public NumsGameBinding binding;

    public boolean hasPremium = false;
    /**
     * Set once a new highscore has been announced or restored, so showScoreAdded opens the
     * highscore dialog at most once per run.
     */
    public boolean newHighscoreReached = false;

    /**
     * True while the ability-two counter is at or below zero and ability two has not been used;
     * updateTimers sets it and navigateToGameOver reads it.
     */
    public boolean abilityTwoAvailable = false;
    public boolean abilityTwoUsed = false;
    /**
     * Tutorial progress read from and written to storage: 0 shows the first instructions, 2 shows
     * the second, and 3 stops further changes.
     */
    public int instructionsStep;
    public BoosterInventory boosterLogic;
    public EffectPlayer animationHelper;
    public Animation drawnLineAnimation;

    /**
     * Default only; onViewCreated replaces it with the value from limitProvider before any bar is
     * drawn.
     */
    public int abilityTwoMax = 5000;
    /**
     * Points still needed before ability one is full, counting down from the fixed maximum of
     * 2000; zero or less means full.
     */
    public int abilityOneTimer = 2000;
    /**
     * Points still needed before ability two is full, counting down from abilityTwoMax.
     */
    public int abilityTwoTimer = 5000;

    /**
     * Start values only; updateBoosterCounts overwrites all three from storage during
     * onViewCreated.
     */
    public int changeBoosterCount = 3;
    public int hintBoosterCount = 3;
    public int undoBoosterCount = 3;

    /**
     * Time of the last accepted add-numbers click on the elapsedRealtime clock, used for the 500
     * ms debounce.
     */
    public long lastClickTime = 0;

    public Animation fadeOutAnimation;
    public RewardedAdManager adManager;


    public AnimatedScoreCounter toaster;
    public AdBannerManager resourceHelper;
    public AnimatedScoreCounter scoreAnimator;
    public boolean isActive = true;

    /**
     * Builds the objects that need only a context, not a view. Each requireContext or
     * requireActivity call throws if the fragment is not attached, which cannot happen during
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The nav controller comes from the parent NavHostFragment, which holds it before its own
        // view exists, as when the app is recreated.
        navController = NavHostFragment.findNavController(this);
        // Storage for scores, coins, boosters, counters and the saved board, shared by this
        // fragment and GameState.
        gameStorage = new SharedPreferencesSettings(requireContext());
        resourceHelper = new AdBannerManager(1);
        // Read once per creation, so a premium change takes effect only when the fragment is
        // created again.
        hasPremium = gameStorage.hasPremiumAccount();
        fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out);
        drawnLineAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_drawn_line);
        scoreAnimator = new AnimatedScoreCounter(requireContext(), 2);
        toaster = new AnimatedScoreCounter(requireActivity());
        adManager = RewardedAdManager.getInstance(requireContext());
        limitProvider = new AdBannerManager(gameStorage);
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here, so its delayed posts may touch views.
        handler = new Handler();
        boosterLogic = new BoosterInventory(1);
        animationHelper = new EffectPlayer(4);
    }


    /**
     * Inflates the layout, fails fast if any required child view is absent, and builds the binding
     * by hand from the found views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nums_game, container, false);

        int id;

        // Each clause first stores an ID in id and then looks that view up; || stops at the first
        // view that is missing, so id still names that view when the exception is built.
        if ((id = R.id.abilityOneFrameNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.abilityOneHolder) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.abilityOneProgressBarNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.abilityTwoFrameNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.abilityTwoHolder) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.abilityTwoProgressBarNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.add_nums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.add_nums_light) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.amountOfCoinsNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.bg_booster_add) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.bg_booster_change) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.bg_booster_hint) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.bg_booster_undo) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.change_nums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.change_nums_add) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.change_nums_amount) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.change_nums_light) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.clNavigation) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.coinNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.coinsAmount) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.flBanner) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.group_highscore) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.hint_nums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.hint_nums_add) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.hint_nums_amount) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.hint_nums_light) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ibBackGameFragment) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ibSettingsGameFragment) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ivFieldFrame) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ivIconAbilityOne) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ivIconAbilityTwo) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.ivOrcGameScreenNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.progressBar) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.rl2) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.rlPlayingField) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.rvGameBoard) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.scoreAdded) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.scoreNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.shimmerNums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.textView) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.textView2) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.textView3) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.tvGold) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.tvRalsaNia) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.tvNumsAbilityOneProgressText) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.tvNumsAbilityTwoProgressText) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.tvScores) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.undo_nums) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.undo_nums_add) != 0
                && ViewBindings.findChildViewById(view, id) == null
                || (id = R.id.undo_nums_amount) != 0
                && ViewBindings.findChildViewById(view, id) == null) {
            // getResourceName turns the stored ID into its readable resource name, so the message
            // names the exact missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)
            ));
        }
        // The arguments follow the binding constructor's parameter order; the root LinearLayout is
        // passed both as the root and as the field that follows ivOrcGameScreenNums.
        binding = new NumsGameBinding((LinearLayout) view, (RelativeLayout) ViewBindings.findChildViewById(view, R.id.abilityOneFrameNums), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.abilityOneHolder), (ProgressBar) ViewBindings.findChildViewById(view, R.id.abilityOneProgressBarNums), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.abilityTwoFrameNums), (ImageView) ViewBindings.findChildViewById(view, R.id.abilityTwoHolder), (ProgressBar) ViewBindings.findChildViewById(view, R.id.abilityTwoProgressBarNums), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.add_nums), (ImageView) ViewBindings.findChildViewById(view, R.id.add_nums_light), (TextView) ViewBindings.findChildViewById(view, R.id.amountOfCoinsNums), (ImageView) ViewBindings.findChildViewById(view, R.id.bg_booster_add), (ImageView) ViewBindings.findChildViewById(view, R.id.bg_booster_change), (ImageView) ViewBindings.findChildViewById(view, R.id.bg_booster_hint), (ImageView) ViewBindings.findChildViewById(view, R.id.bg_booster_undo), (ImageView) ViewBindings.findChildViewById(view, R.id.boosterAnimation), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.change_nums), (ImageView) ViewBindings.findChildViewById(view, R.id.change_nums_add), (TextView) ViewBindings.findChildViewById(view, R.id.change_nums_amount), (ImageView) ViewBindings.findChildViewById(view, R.id.change_nums_light), (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNavigation), (ImageView) ViewBindings.findChildViewById(view, R.id.coinNums), (TextView) ViewBindings.findChildViewById(view, R.id.coinsAmount), (FrameLayout) ViewBindings.findChildViewById(view, R.id.flBanner), (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.group_highscore), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.hint_nums), (ImageView) ViewBindings.findChildViewById(view, R.id.hint_nums_add), (TextView) ViewBindings.findChildViewById(view, R.id.hint_nums_amount), (ImageView) ViewBindings.findChildViewById(view, R.id.hint_nums_light), (ImageButton) ViewBindings.findChildViewById(view, R.id.ibBackGameFragment), (ImageButton) ViewBindings.findChildViewById(view, R.id.ibSettingsGameFragment), (ImageView) ViewBindings.findChildViewById(view, R.id.ivFieldFrame), (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconAbilityOne), (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconAbilityTwo), (ImageView) ViewBindings.findChildViewById(view, R.id.ivOrcGameScreenNums), (LinearLayout) view, (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar), (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rl2), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPlayingField), (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvGameBoard), (TextView) ViewBindings.findChildViewById(view, R.id.scoreAdded), (TextView) ViewBindings.findChildViewById(view, R.id.scoreNums), (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmerNums), (TextView) ViewBindings.findChildViewById(view, R.id.textView), (TextView) ViewBindings.findChildViewById(view, R.id.textView2), (TextView) ViewBindings.findChildViewById(view, R.id.textView3), (TextView) ViewBindings.findChildViewById(view, R.id.tvGold), (TextView) ViewBindings.findChildViewById(view, R.id.tvRalsaNia), (TextView) ViewBindings.findChildViewById(view, R.id.tvNumsAbilityOneProgressText), (TextView) ViewBindings.findChildViewById(view, R.id.tvNumsAbilityTwoProgressText), (TextView) ViewBindings.findChildViewById(view, R.id.tvScores), (RelativeLayout) ViewBindings.findChildViewById(view, R.id.undo_nums), (ImageView) ViewBindings.findChildViewById(view, R.id.undo_nums_add), (TextView) ViewBindings.findChildViewById(view, R.id.undo_nums_amount));
        view = binding.rootView;
        // Making the root focusable in touch mode and requesting focus lets the root receive key
        // events, so the key listener set next is called.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(GameKeyListener.INSTANCE);
        
        return view;
    }

    /**
     * Drops the binding so the destroyed view tree is not kept alive; no method that uses binding
     * may run after this until onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    /**
     * Saves progress when leaving the screen. After game over only the gold counter is cleared;
     * otherwise the gold counter, the board cells and both ability counters are written so
     * onViewCreated can restore them.
     */
    @Override
    public void onPause() {
        if (gameStorage.isNumsGameover()) {
            gameController.storage.setNumsScoreToUpdateGold(0);
        } else {
            int scoreToUpdateGold = gameController.scoreToUpdateGold;
            gameController.storage.setNumsScoreToUpdateGold(scoreToUpdateGold);
            gameController.storage.saveNumsField(gameController.renderer.cells);
            gameStorage.setCounterAbilityOneNums(abilityOneTimer);
            gameStorage.setCounterAbilityTwoNums(abilityTwoTimer);
        }

        // Removing all callbacks stops the delayed add-light post from running while the fragment
        // is paused or after its view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Reloads the values that can change while other screens are shown, such as the score and the
     * ability-two used flag, after onViewCreated has built gameController.
     */
    @Override
    public void onResume() {
        abilityTwoUsed = gameStorage.isNumsAbilityTwoAlreadyUsed();

        // The continue argument is handled only once: a fresh field is created, the key is removed
        // so a later resume does not create the field again, and the saved score is kept.
        if (getArguments() != null &&
                getArguments().containsKey("continuePplaying")) {
            gameController.createNewField();
            getArguments().remove("continuePplaying");
            gameController.score = gameController.storage.getNumsScore();
            gameController.renderer.setCells(gameController.cells);
        } else {
            gameController.scoreToUpdateGold = gameController.storage.getNumsScoreToUpdateGold();
            gameController.score = gameController.storage.getNumsScore();
            gameController.highscore = gameController.storage.getHighscoreNums();
            // A restored score above the stored highscore marks the highscore as already reached,
            // so showScoreAdded will not open the highscore dialog again.
            if (gameController.score > gameController.highscore) {
                ((NumsGameFragment) gameController.gameView).newHighscoreReached = true;
            }
        }

        super.onResume();
    }

    /**
     * Builds the game objects, starts a new game or restores the saved one, then draws the score,
     * coins, ability bars and boosters and attaches the board to the RecyclerView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Initializing GameState, GameRenderer and Board
        GameViewModel adapter = new GameViewModel(this, 0);
        // The adapter draws the cells and is handed to GameState as its renderer, so
        // renderer.setCells refreshes the grid.
        BoardAdapter gameRenderer = new BoardAdapter(adapter);
        gameController = new GameState(this, gameStorage, gameRenderer);
        //set values according to current gamestate
        if (gameController.storage.isNumsGameover()) {
            //is this a completely new game?
            int i = 0;
            // Both the score and the points counted towards gold start at zero.
            gameController.storage.setNumsScore(i);
            gameController.storage.setNumsScoreToUpdateGold(i);
            gameController.storage.setNumsAbilityTwoAlreadyUsed(false);
            //Points needed to fill ability 1
            int abilityTimer = 2000;
            gameController.storage.setCounterAbilityOneNums(abilityTimer);
            //Score threshold after which ability 2 can be unlocked.
            gameController.storage.setCounterAbilityTwoNums(limitProvider.getAbilityTwoMax());
            gameController.storage.resetNumsCoins();
            gameController.createNewField();
            // Each new game gets one ad-based continue; navigateToGameOver offers it while this
            // value is above zero.
            gameController.storage.setAdsPerNumsGame(1);
            gameController.storage.removePref("numsGameover");
        } else {
            //is there an old game we can request the values from?
            if (gameController.storage.loadNumsField() == null) {
                gameController.createNewField();
                // A first game has stored no counter yet and starts it full, as a new game does.
                gameController.storage.setCounterAbilityTwoNums(limitProvider.getAbilityTwoMax());
            } else {
                // The saved field is loaded a second time here rather than reused from the null
                // check above.
                gameController.cells = gameController.storage.loadNumsField();
            }
        }
        // Pushes the chosen cells to the adapter before the RecyclerView is given that adapter
        // below.
        gameController.renderer.setCells(gameController.cells);
        //Setting up board
        instructionsStep = gameStorage.getInstructions();
        // Read after the reset above, so a new game gets the values just written. Example: a new
        // game stores 2000, so abilityOneTimer starts at 2000.
        abilityOneTimer = gameStorage.getCounterAbilityOneNums();
        abilityTwoTimer = gameStorage.getCounterAbilityTwoNums();
        // The second bar's maximum follows the hero level. A new game's counter starts there, and a
        // saved one is kept, lowered to the maximum if the hero has risen since.
        abilityTwoMax = limitProvider.getAbilityTwoMax();
        // Example: a saved counter of 5000 with a maximum now of 4000 becomes 4000; a saved 1200
        // stays 1200.
        abilityTwoTimer = Math.min(abilityTwoTimer, abilityTwoMax);
        abilityTwoUsed = gameStorage.isNumsAbilityTwoAlreadyUsed();

        // Only non-premium players get the clickable banner with its image and the more-games
        // label.
        if (!hasPremium) {
            binding.flBanner.setOnClickListener(new ClickActionListener(this));
            binding.flBanner.setBackgroundResource(resourceHelper.getBannerImage(true));
            binding.flBanner.findViewById(R.id.tvMoreGames).setVisibility(View.VISIBLE);
        }
        ShimmerFrameLayout mShimmerViewContainer = binding.shimmerNums;

        // Hide shimmering; it is shown again on a new highscore.
        mShimmerViewContainer.hideShimmer();

        binding.scoreNums.setText(String.valueOf(gameStorage.getNumsScore()));
        binding.coinsAmount.setText(String.valueOf(gameStorage.getCoins()));

        // Ability one's bar is first drawn full; updateTimers(0) below then redraws both bars from
        // the restored counters.
        binding.abilityOneProgressBarNums.setMax(2000);
        binding.abilityOneProgressBarNums.setProgress(2000);
        binding.abilityTwoProgressBarNums.setMax(abilityTwoMax);
        binding.abilityTwoProgressBarNums.setProgress(abilityTwoTimer);

        // Zero points redraw the bars, texts, portrait and ability-one touch handler without
        // lowering either counter.
        updateTimers(0);

        updateBoosterCounts();
        // Needs gameController and binding, so it must run after both are set up above.
        updateHintAvailability();
        binding.ibBackGameFragment.setOnClickListener(this);
        binding.ibSettingsGameFragment.setOnClickListener(this);
        binding.addNums.setOnClickListener(this);
        binding.changeNums.setOnClickListener(this);
        binding.hintNums.setOnClickListener(this);
        binding.undoNums.setOnClickListener(this);
        // The listener is notified about the animation of a drawn line, which is loaded in
        // onCreate.
        drawnLineAnimation.setAnimationListener(new GameAnimationListener(this));

        // BOARD ---------------------------------------------
        RecyclerView.LayoutManager tempLayoutManager = new GridLayoutManager(requireContext(), GameState.COLUMNS);
        binding.rvGameBoard.setAdapter(gameRenderer);
        binding.rvGameBoard.setLayoutManager(tempLayoutManager);
        // Touches on the grid go straight to the game state, which holds the cells and the change
        // mode.
        binding.rvGameBoard.addOnItemTouchListener(new BoardTouchListener(gameController));
        //set tutorial
        if (instructionsStep == 0) {
            Bundle b = new Bundle();
            b.putInt("instructionsType", 1);
            navController.navigate(R.id.action_numsGameFragment_to_dialogNumsInstructions, b);
        }
    }


    /**
     * Handles the booster buttons and navigation. A booster with a count above zero is used at
     * once; at zero a purchase dialog offers an ad or coins for the same booster type.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();


        switch (v.getId()) {
            case (R.id.add_nums):
                // Taps less than 500 ms after the last accepted one are dropped, so a quick double
                // tap cannot copy the board twice.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                GameState state = gameController;
                ArrayList<Cell> remaining = new ArrayList<>();
                int count = 0;
                // Collects the cells that hold a number, in board order; count ends equal to
                // remaining.size().
                for (int index = 0; index < state.cells.size(); index++) {
                    if (state.cells.get(index).value != 0) {
                        remaining.add(state.cells.get(index));
                        count++;
                    }
                }
                // Copy the remaining numbers into empty cells while the board has room for them. A
                // board with no numbers left has nothing to copy and ends the game as well.
                if (count > 0 && count * 2 <= GameState.SIZE) {
                    // Empty cells are filled from the end of the board backwards; each copied
                    // value is removed from remaining, so every number is copied at most once.
                    for (int index = state.cells.size() - 1; index > -1; index--) {
                        if (state.cells.get(index).value == 0) {
                            // A random index into the numbers still left picks which value goes
                            // into this empty cell.
                            int nextInt = state.random.nextInt(remaining.size());
                            state.cells.get(index).setValue(remaining.get(nextInt).value);
                            remaining.remove(nextInt);
                            if (remaining.isEmpty()) {
                                break;
                            }
                        }
                    }
                } else {
                    // The score is saved before the game-over dialogs open.
                    state.storage.setNumsScore(state.score);
                    ((NumsGameFragment) state.gameView).navigateToGameOver(state.score, state.highscore, true);
                }
                state.renderer.setCells(state.cells);

                // If the new board has a move, the add light is hidden and its pending delayed
                // reveal is cancelled.
                if (gameController.findMove(false)) {
                    binding.addNumsLight.setVisibility(View.INVISIBLE);
                    handler.removeCallbacksAndMessages(null);
                }
                return;

            case (R.id.undo_nums):
                // Undo is used only while the player owns one, and only when there is a stored
                // field to return to; an empty history changes nothing and charges nothing.
                if (undoBoosterCount > 0) {
                    GameState undoState = gameController;
                    if (!undoState.undoHistory.isEmpty()) {
                        ArrayList<Cell> restored = new ArrayList<>();
                        // The newest history entry is the field before the last move, stored as
                        // comma-separated cell values such as "3,0,7"; parseInt throws on any
                        // entry that is not a number.
                        String lastField = undoState.undoHistory.get(undoState.undoHistory.size() - 1);
                        if (lastField != null && !lastField.isEmpty()) {
                            for (String value : lastField.split(",")) {
                                restored.add(new Cell(Integer.parseInt(value)));
                            }
                        }
                        // The entry is removed after being read, so a second undo goes back one
                        // step further.
                        undoState.undoHistory.remove(undoState.undoHistory.size() - 1);
                        undoState.cells = restored;
                        undoState.renderer.setCells(restored);
                        ((NumsGameFragment) undoState.gameView).applyBoosterCosts(ZERO_CONSTANT, ZERO_CONSTANT, 1);
                    }
                } else {
                    // The string key is passed unchanged to both purchase paths and must match a
                    // case in applyBooster.
                    new DialogBoosterBuying(new BoosterBuyingListener() {
                        @Override
                        public void onWatchAd() {
                            showRewardedAdForBooster(NumsGameFragment.this, "undoBooster");
                        }

                        @Override
                        public void onBuyWithCoins() {
                            buyBoosterWithCoins(NumsGameFragment.this, "undoBooster");
                        }
                    }, "undoBooster").show(getParentFragmentManager(), "boosterDialog");
                }
                return;
            case (R.id.change_nums):
                if (changeBoosterCount > 0) {
                    // Each tap flips the change mode on or off, and the button's light and
                    // background follow the new value.
                    gameController.changeMode = !gameController.changeMode;
                    ((NumsGameFragment) gameController.gameView).updateChangeBoosterState(gameController.changeMode);
                } else {
                    new DialogBoosterBuying(new BoosterBuyingListener() {
                        @Override
                        public void onWatchAd() {
                            showRewardedAdForBooster(NumsGameFragment.this, "changeBooster");
                        }

                        @Override
                        public void onBuyWithCoins() {
                            buyBoosterWithCoins(NumsGameFragment.this, "changeBooster");
                        }
                    }, "changeBooster").show(getParentFragmentManager(), "boosterDialog");
                }
                return;
            case (R.id.hint_nums):
                if (hintBoosterCount > 0) {
                    // Asks the game state for a move with its flag set to true; a false result
                    // means no pair is left and a toast says so.
                    if (!gameController.findMove(true)) {
                        toaster.showToast(requireActivity(), getString(R.string.no_more_moves), ZERO_CONSTANT);
                    }
                } else {
                    new DialogBoosterBuying(new BoosterBuyingListener() {
                        @Override
                        public void onWatchAd() {
                            showRewardedAdForBooster(NumsGameFragment.this, "hintBooster");
                        }

                        @Override
                        public void onBuyWithCoins() {
                            buyBoosterWithCoins(NumsGameFragment.this, "hintBooster");
                        }
                    }, "hintBooster").show(getParentFragmentManager(), "boosterDialog");
                }
                return;
            case (R.id.ibSettingsGameFragment):
                // The flag tells the settings screen that it was opened from this game.
                bundle.putBoolean("numsGame", true);
                navController.navigate(R.id.action_numsGameFragment_to_settingsGameFragment, bundle);

                return;
            case (R.id.ibBackGameFragment):
                navController.navigate(R.id.action_numsGameFragment_to_startScreenFragment, null);

                return;
        }

    }

    /**
     * showScoreAdded passes the points just earned.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void updateTimers(int points) {

        // Ability two is checked first. Once used, its bar stays full, its text is cleared and its
        // frame stays hidden, whatever points arrive.
        if (abilityTwoUsed) {
            binding.tvNumsAbilityTwoProgressText.setText(getString(R.string.empty));
            binding.abilityTwoProgressBarNums.setProgress(abilityTwoMax);
            binding.abilityTwoFrameNums.setVisibility(View.INVISIBLE);
        } else {
            // Points are taken off only while the counter is positive, so a counter already at or
            // below zero does not drop further.
            if (abilityTwoTimer > 0) {
                abilityTwoTimer -= points;
            }


            // Example with maximum 5000: a counter of 5000 and 300 points leaves 4700 and the text
            // shows 300/5000; a counter of 200 and 300 points reaches -100, which counts as full.
            if (abilityTwoTimer <= 0) {
                binding.ivOrcGameScreenNums.setImageResource(R.drawable.nums_orc_ability_two);
                abilityTwoAvailable = true;
                binding.abilityTwoProgressBarNums.setProgress(ZERO_CONSTANT);
                binding.tvNumsAbilityTwoProgressText.setText(getString(R.string.full));
                binding.abilityTwoFrameNums.setVisibility(View.VISIBLE);
            } else {
                binding.ivOrcGameScreenNums.setImageResource(R.drawable.nums_orc);
                abilityTwoAvailable = false;
                binding.abilityTwoProgressBarNums.setProgress(abilityTwoTimer);
                // The bar shows the points still missing, while the text shows the points earned
                // out of the maximum.
                binding.tvNumsAbilityTwoProgressText.setText(MessageFormat.format("{0}/{1}", abilityTwoMax - abilityTwoTimer, abilityTwoMax));
                binding.abilityTwoFrameNums.setVisibility(View.INVISIBLE);
            }
        }

        // Ability one works the same way with a fixed maximum of 2000. Example: 1500 left and 600
        // points gives -100, so the bar reads full.
        if (abilityOneTimer > 0) {
            abilityOneTimer -= points;
        }

        if (abilityOneTimer > 0) {
            // This block runs after the ability-two block, so its portrait choice is the one left
            // on screen.
            binding.ivOrcGameScreenNums.setImageResource(R.drawable.nums_orc);
            binding.abilityOneProgressBarNums.setProgress(abilityOneTimer);
            binding.tvNumsAbilityOneProgressText.setText(MessageFormat.format("{0}/{1}", 2000 - abilityOneTimer, 2000));
            binding.abilityOneFrameNums.setVisibility(View.INVISIBLE);
            binding.abilityOneHolder.setOnTouchListener(null);
        } else {
            if (abilityTwoAvailable) {
                binding.ivOrcGameScreenNums.setImageResource(R.drawable.nums_orc_ability_one);
            }
            binding.abilityOneProgressBarNums.setProgress(ZERO_CONSTANT);
            binding.tvNumsAbilityOneProgressText.setText(R.string.full);
            binding.abilityOneFrameNums.setVisibility(View.VISIBLE);

            // Only a full ability one gets a touch listener; the other branch removes it, so the
            // ability cannot be started early.
            binding.abilityOneHolder.setOnTouchListener(new GameTouchListener(this));


        }
    }

    /**
     * Shows the change booster as on or off by toggling its light and swapping its background
     * drawable.
     */
    public void updateChangeBoosterState(boolean isOn) {
        if (isOn) {
            binding.changeNumsLight.setVisibility(View.VISIBLE);
            // The two-argument getDrawable is given a null theme, so the drawable is loaded
            // without theme attributes.
            binding.changeNums.setBackground(getResources().getDrawable(R.drawable.nums_bg_change_on, null));
        } else {
            binding.changeNumsLight.setVisibility(View.INVISIBLE);
            binding.changeNums.setBackground(getResources().getDrawable(R.drawable.nums_bg_change_off, null));
        }
    }

    /**
     * The hint counterpart of updateChangeBoosterState, with the same light-and-background
     * pattern.
     */
    public void updateHintBoosterState(boolean isOn) {
        if (isOn) {
            binding.hintNumsLight.setVisibility(View.VISIBLE);
            binding.hintNums.setBackground(getResources().getDrawable(R.drawable.nums_bg_hint_on, null));
        } else {
            binding.hintNumsLight.setVisibility(View.INVISIBLE);
            binding.hintNums.setBackground(getResources().getDrawable(R.drawable.nums_bg_hint_off, null));
        }
    }

    /**
     * With isGameover false only the new-highscore dialog opens. With true, a play-again dialog is
     * offered while an ad continue or an unused full ability two is left; otherwise the final
     * game-over dialog opens.
     */
    public void navigateToGameOver(int score, int highscore, boolean isGameover) {

        if (isGameover) {

            // Example: no ads left but ability two full and unused still gives the play-again
            // dialog, with showAbilityTwo set and showAdsBtn absent.
            if (gameStorage.getAdsPerNumsGame() > 0 || (!abilityTwoUsed && abilityTwoAvailable)) {
                Bundle b = new Bundle();
                b.putBoolean("numsGame", true);
                b.putBoolean("isGameover", true);
                b.putBoolean("isHighscore", score > highscore);
                if (!abilityTwoUsed && abilityTwoAvailable) {
                    b.putBoolean("showAbilityTwo", true);
                }
                if (gameStorage.getAdsPerNumsGame() > 0) {
                    b.putBoolean("showAdsBtn", true);
                }

                navController.navigate(R.id.action_numsGameFragment_to_dialogPlayAgain, b);

            } else {
                Bundle b = new Bundle();
                b.putBoolean("numsGame", true);
                // Storing the game-over flag makes the next onViewCreated reset the game and makes
                // onPause stop saving the field.
                gameStorage.setNumsGameover(true);
                navController.navigate(R.id.action_numsGameFragment_to_gameOverDialog, b);
            }
        } else {

            Bundle b = new Bundle();
            b.putBoolean("numsGame", true);
            navController.navigate(R.id.action_numsGameFragment_to_dialogNewHighscore, b);
        }
    }

    /**
     * Called with the points just earned, the new total score, a coin amount and the score to
     * compare against. It updates the labels, announces a new highscore once, drains the ability
     * counters and advances the tutorial.
     */
    public void showScoreAdded(int score, int newGlobalScore, int coins, int toUpdate) {
        binding.scoreAdded.setText(MessageFormat.format("+ {0}", score));
        binding.scoreNums.setText(String.valueOf(newGlobalScore));
        // The coin label is read from storage; the coins parameter is not used here.
        binding.coinsAmount.setText(String.valueOf(gameStorage.getCoins()));

        // The flag makes this fire only for the first score that passes toUpdate; later higher
        // scores skip it.
        if (newGlobalScore > toUpdate && !newHighscoreReached) {
            newHighscoreReached = true;
            binding.shimmerNums.showShimmer(true);
            int coins2 = gameStorage.getCoins();
            // The label shows 20 more coins than storage holds at this moment.
            binding.coinsAmount.setText(String.valueOf(coins2 + 20));
            navController.navigate(R.id.action_numsGameFragment_to_dialogNewHighscoreNums, null);
        }
        binding.scoreAdded.setVisibility(View.VISIBLE);
        // The score label is shown and then faded by the animation loaded in onCreate.
        binding.scoreAdded.startAnimation(fadeOutAnimation);

        // The same points that raised the score lower both ability counters.
        updateTimers(score);

        // Example from step 0: the first score moves it to 1, the second to 2, and the third opens
        // the second instructions and moves it to 3.
        switch (instructionsStep) {
            case 2:
                Bundle b = new Bundle();
                b.putInt("instructionsType", 2);
                navController.navigate(R.id.action_numsGameFragment_to_dialogNumsInstructions, b);
                instructionsStep++;
                break;
            case 3:
                // At step 3 the method returns before saving, so the stored step stays at 3.
                return;
            default:
                instructionsStep++;
                break;
        }
        gameStorage.setInstructions(instructionsStep);
    }

    /**
     * Rereads all three booster counts from storage and shows a number for each count above zero
     * or the add icon at zero. It runs after every booster change.
     */
    public final void updateBoosterCounts() {

        changeBoosterCount = gameStorage.getChangeBoosterAmount();
        hintBoosterCount = gameStorage.getHintBoosterAmount();
        undoBoosterCount = gameStorage.getUndoBoosterAmount();

        if (changeBoosterCount > 0) {
            binding.changeNumsAmount.setText(String.valueOf(changeBoosterCount));
            binding.changeNumsAmount.setVisibility(View.VISIBLE);
            binding.changeNumsAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.changeNumsAmount.setVisibility(View.INVISIBLE);
            binding.changeNumsAdd.setVisibility(View.VISIBLE);
        }

        if (hintBoosterCount > 0) {
            binding.hintNumsAmount.setText(String.valueOf(hintBoosterCount));
            binding.hintNumsAmount.setVisibility(View.VISIBLE);
            binding.hintNumsAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.hintNumsAmount.setVisibility(View.INVISIBLE);
            binding.hintNumsAdd.setVisibility(View.VISIBLE);
        }

        if (undoBoosterCount > 0) {
            binding.undoNumsAmount.setText(String.valueOf(undoBoosterCount));
            binding.undoNumsAmount.setVisibility(View.VISIBLE);
            binding.undoNumsAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.undoNumsAmount.setVisibility(View.INVISIBLE);
            binding.undoNumsAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a move exists, disables adding numbers if exactly two numbers remain and they match;
     * when none exists, reveals the add light after five seconds.
     */
    public final void updateHintAvailability() {


        if (gameController.findMove(false)) {
            boolean hintAvailable = false;

            GameState state = this.gameController;

            // Collect the first numbers left on the board, stopping after three
            ArrayList<Integer> tempNumbers = new ArrayList<>();
            // Counts the collected numbers; the loop stops once three have been taken or the board
            // has been scanned.
            int counter = 0;

            for (int index = 0; index < state.cells.size() && counter <= 2; index++) {
                if (state.cells.get(index).value != 0) {
                    tempNumbers.add(state.cells.get(index).value);
                    counter++;
                }
            }

            // counter equals 2 only when the board holds exactly two numbers. They match when
            // equal or summing to 10, e.g. 4 and 4, or 3 and 7.
            if (counter == 2 && (tempNumbers.get(0).equals(tempNumbers.get(1)) || (int) tempNumbers.get(0) + (int) tempNumbers.get(1) == 10)) {
                hintAvailable = true;
            } else {
                hintAvailable = false;
            }


            if (hintAvailable) {
                // Only one matching pair is left, so adding numbers is disabled
                binding.addNums.setBackgroundResource(R.drawable.nums_bg_add_off);
                binding.addNums.setClickable(false);
            }
        } else {
            // The light appears 5000 ms later; an add that finds a move, or onPause, cancels it
            // first.
            int timeoutDelay = 5000;
            handler.postDelayed(() -> binding.addNumsLight.setVisibility(View.VISIBLE), timeoutDelay);
        }
    }

    /**
     * Shows the loaded rewarded ad with a callback that carries the booster type. With no ad
     * loaded, the spinner and touch block are undone at once and a no-connection toast appears.
     */
    public static void showRewardedAdForBooster(NumsGameFragment fragment, String boosterType) {
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        // Block touches while the ad is shown
        fragment.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        RewardedAdManager manager = fragment.adManager;
        FragmentActivity activity = fragment.requireActivity();
        BoosterAdCallback callback = new BoosterAdCallback(fragment, boosterType);
        com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = manager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(activity, new MultiCallbackListener(manager));
            // The full-screen callback wraps the manager and the booster callback, which is built
            // with this fragment and the booster type.
            manager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(manager, callback));
        } else {
            fragment.binding.progressBar.setVisibility(View.INVISIBLE);
            fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fragment.toaster.showToast(fragment.requireActivity(), fragment.getString(R.string.no_internet_connection), 0);
        }
    }

    /**
     * A booster costs 20 coins. Example: 25 coins grant it and leave 5; 19 coins open the
     * not-enough-coins dialog and change nothing.
     */
    public static void buyBoosterWithCoins(NumsGameFragment numsGameFragment, String boosterType) {
        if (numsGameFragment.gameStorage.getCoins() >= 20) {
            // The booster is granted before the coins are taken, and the label is then refreshed
            // from storage.
            numsGameFragment.applyBooster(boosterType);
            numsGameFragment.gameStorage.addCoins(-20);
            numsGameFragment.binding.coinsAmount.setText(String.valueOf(numsGameFragment.gameStorage.getCoins()));
        } else {
            new DialogNotEnoughCoins().show(numsGameFragment.getParentFragmentManager(), "noCoinsDialog");
        }
    }

    /**
     * Grants a bought booster and plays the effect on its button. An unknown type matches no case
     * in either switch, so nothing changes and nothing plays.
     */
    public final void applyBooster(String boosterType) {

        // Each type passes -3 for its own amount and -10 for the other two; the inventory applies
        // them and the counts are then redrawn.
        switch (boosterType) {
            case "undoBooster":
                applyBoosterCosts(-10, -10, -3);
                break;
            case "changeBooster":
                applyBoosterCosts(-3, -10, -10);
                break;
            case "hintBooster":
                applyBoosterCosts(-10, -3, -10);
                break;
        }
        RelativeLayout boosterView;
        // A separate switch picks the button to animate; the default case returns so play never
        // gets an unset view.
        switch (boosterType) {
            case "changeBooster":
                boosterView = this.binding.changeNums;
                break;
            case "hintBooster":
                boosterView = this.binding.hintNums;
                break;
            case "undoBooster":
                boosterView = this.binding.undoNums;
                break;
            default:
                return;
        }
        animationHelper.play(boosterView);
    }

    /**
     * Forwards the three amounts to the booster inventory in change, hint, undo order, then
     * refreshes the counters and their icons from storage.
     */
    public void applyBoosterCosts(int changeObstacleCost, int hintCost, int undoCost) {
        boosterLogic.updateAmounts(changeObstacleCost, hintCost, undoCost);
        updateBoosterCounts();
    }

    /**
     * Shows "+ n" beside the coin icon, animates it, and adds the coins both to this game's coin
     * tally and to the player's total.
     */
    public void addCoinsReward(int coins) {
        binding.amountOfCoinsNums.setText(MessageFormat.format("+ {0}", coins));
        scoreAnimator.animate(binding.coinNums, binding.amountOfCoinsNums);
        gameStorage.addNumsCurrentCoins(coins);
        gameStorage.addCoins(coins);
    }
}
