/*
 * Runs the block game screen. It reads the mode and one-shot start arguments, wires up the board,
 * five tray views and score labels, then hands play to a GamePresenter that reports back through
 * the GameView methods. A dragged piece is either dropped on the board, where onBoardDrag turns
 * the drop coordinates into a grid point, or on the box tray. The game is saved on pause and on
 * back, with the daily challenge stored apart from the regular game. Game over and challenge
 * results leave the screen through navigate, which acts only while this screen is the current
 * destination.
 */
package com.valledex.ralsania.ralsaNia.fragments;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.ralsaNia.playingfield.PlayingFieldView;

import animation.AnimatedScoreCounter;
import app.ralsania.SoundEffectPlayer;
import app.ui.listeners.ClickActionListener;
import fieldtask.BoardListener;
import game.GamePresenter;
import game.GameView;
import game.IllegalPlacementException;
import grid.GridPoint;
import settings.GameData;
import settings.SharedPreferencesSettings;
import shape.GameBoardCell;
import tray.GameShapeEntry;
import tray.TrayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 9x9 block game screen, in the regular mode or as the daily challenge (won at 3000 points).
 */
public class GameFragment extends Fragment implements GameView {
    /**
     * In updateScores, a scoring move that brings the challenge score to this value or above ends
     * the challenge as won.
     */
    public static final int CHALLENGE_GOAL = 3000;

    public boolean isDailyChallenge;
    public GameData gameData;
    public GamePresenter presenter;
    public PlayingFieldView boardView;
    /**
     * Keyed by tray id: 1 to 3 are the regular trays, -1 the box and 4 the burn tray. getTrayView
     * looks ids up here and returns null for any other id.
     */
    public final Map<Integer, TrayView> trayViews = new HashMap<>();
    public TextView tvScores, tvHighScoreGame, tvGold, scoreAdded, tvGoldAdded;
    public View ivGoldAdded;
    public SoundEffectPlayer sounds;
    /**
     * The high score as loaded at setup. onGameOver compares the final score with it to decide
     * whether a new best was set.
     */
    public int highAtStart;
    // Start sequences may report a stored delta or game over; only afterwards do they count.
    public boolean starting;
    // The game-over signal can come twice; its flow runs once until the game is playable again.
    public boolean gameOverHandled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty bundle stands in when no arguments were given, so every flag reads as false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isDailyChallenge = args.getBoolean("dailyChallenge");
        boolean restart = args.getBoolean("restart");
        // Only the presence of the key counts, not its value.
        boolean continuePlaying = args.containsKey("continuePplaying");
        // One-shot arguments: coming back to this screen must not restart or continue again.
        args.remove("restart");
        args.remove("continuePplaying");

        boardView = view.findViewById(R.id.playingFieldView);
        trayViews.put(1, view.findViewById(R.id.trayOne));
        trayViews.put(2, view.findViewById(R.id.trayTwo));
        trayViews.put(3, view.findViewById(R.id.trayThree));
        trayViews.put(-1, view.findViewById(R.id.trayBox));
        trayViews.put(4, view.findViewById(R.id.trayBurn));
        tvScores = view.findViewById(R.id.tvScores);
        tvHighScoreGame = view.findViewById(R.id.tvHighScoreGame);
        tvGold = view.findViewById(R.id.tvGold);
        scoreAdded = view.findViewById(R.id.scoreAdded);
        tvGoldAdded = view.findViewById(R.id.tvGoldAdded);
        ivGoldAdded = view.findViewById(R.id.ivGoldAdded);
        if (isDailyChallenge) {
            ((TextView) view.findViewById(R.id.tvRalsaNia)).setText(R.string.daily_challenge);
            tvHighScoreGame.setVisibility(View.GONE);
            tvGold.setVisibility(View.GONE);
        }
        view.findViewById(R.id.ibSettingsGameFragment).setOnClickListener(new ClickActionListener(this));
        view.findViewById(R.id.ibBackGameFragment).setOnClickListener(v -> {
            // The game is saved before leaving, so the start screen can resume it.
            saveGame();
            navigate(R.id.action_gameFragment_to_startScreenFragment, null);
        });

        sounds = SoundEffectPlayer.getInstance();
        gameData = new SharedPreferencesSettings(requireContext());
        presenter = new GamePresenter(this, gameData, requireContext(), isDailyChallenge);
        // Stays true for the whole setup, so that updateScores and onGameOver ignore what the
        // loading steps report.
        starting = true;
        if (isDailyChallenge) {
            presenter.initBoard();
            // A negative stored progress is read as 0 for the reload and forced back to 0
            // afterwards; for example, a stored -1 gives a challenge that starts and stays at
            // score 0.
            presenter.score = Math.max(gameData.getProgressChallenge(), 0);
            presenter.reloadGame(continuePlaying);
            if (gameData.getProgressChallenge() < 0) {
                presenter.score = 0;
            }
        } else if (continuePlaying) {
            // Continuing skips initBoard and loadScores and leaves the presenter to rebuild the
            // game itself.
            presenter.startGame();
        } else {
            presenter.initBoard();
            presenter.loadScores();
            // Decided before loading: a restart, or a negative score from loadScores, counts as a
            // new game.
            boolean fresh = restart || presenter.score < 0;
            if (restart) {
                presenter.resetGame();
                // A restart resets adsPerDay to 1, which onGameOver reads to decide whether the
                // play-again dialog offers an ad.
                gameData.setAdsPerDay(1);
            } else {
                presenter.loadGame();
            }
            // A new game gets a burn shape of the hero's tier.
            if (fresh && presenter.trays.getTray(4).shape == null) {
                List<GameBoardCell> stock = presenter.shapeStock.shapes;
                // The burn tray is filled only when empty, with a shape picked uniformly from the
                // presenter's stock.
                presenter.trays.getTray(4).setShape(stock.get(presenter.shapeStock.random.nextInt(stock.size())));
            }
        }
        updateScoreLabels(presenter.score, presenter.highScore);
        highAtStart = presenter.highScore;
        starting = false;
        // A game over reported while starting was true was ignored, so it is raised again here now
        // that starting is false.
        if (presenter.gameOver) {
            onGameOver();
        }

        boardView.setOnDragListener(this::onBoardDrag);
        // The box tray accepts every drag event so that it receives the drop, which is placed with
        // the box flag at (0, 0); a refused placement returns false.
        trayViews.get(-1).setOnDragListener((v, ev) -> {
            GameShapeEntry entry = (GameShapeEntry) ev.getLocalState();
            if (ev.getAction() != DragEvent.ACTION_DROP) return true;
            try {
                presenter.placePiece(true, entry.id, entry.shape, new GridPoint(0, 0));
                return true;
            } catch (IllegalPlacementException e) {
                return false;
            }
        });
        for (GameShapeEntry entry : presenter.trays.entries.values()) {
            // A touch starts a drag only on ACTION_DOWN while the board is not animating. After
            // game over, only the burn tray (id 4) can still be dragged.
            entry.shapeView.setOnTouchListener((v, ev) -> ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    && !boardView.busy && !(presenter.gameOver && entry.id != 4)
                    && ((TrayView) v).startDrag(entry, boardView.cellSize()));
        }
    }

    /**
     * Refuses any drag whose shape is null or that arrives while the board is busy. Location
     * events update the presenter with a grid point. A drop recomputes the point, updates the
     * presenter and then tries to place the piece. Any other action passes a null point to
     * presenter.onDrag.
     */
    public boolean onBoardDrag(View v, DragEvent ev) {
        GameShapeEntry entry = (GameShapeEntry) ev.getLocalState();
        GameBoardCell shape = entry.shape;
        if (shape == null || boardView.busy) return false;
        switch (ev.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                presenter.onDrag(shape, boardView.toGridPoint(shape, ev.getX(), ev.getY()), ev);
                return true;
            case DragEvent.ACTION_DROP:
                GridPoint dst = boardView.toGridPoint(shape, ev.getX(), ev.getY());
                presenter.onDrag(shape, dst, ev);
                try {
                    presenter.placePiece(false, entry.id, shape, dst);
                    return true;
                } catch (IllegalPlacementException e) {
                    return false;
                }
            default:
                presenter.onDrag(shape, null, ev);
                return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveGame();
    }

    public void saveGame() {
        // With no presenter yet there is nothing to save.
        if (presenter == null) return;
        if (isDailyChallenge) {
            // saveState would overwrite the regular game, so the challenge keeps its own save.
            gameData.saveChallengeField(presenter.board);
            for (GameShapeEntry e : presenter.trays.entries.values()) {
                gameData.saveChallengeShape(e.id, e.shape);
            }
            gameData.setProgressChallenge(presenter.score);
        } else {
            presenter.saveState(presenter.gameOver, false);
        }
    }

    public void onGameOver() {
        // With a burn shape left the player may still revive the game.
        if (gameOverHandled || starting || presenter.trays.getTray(4).shape != null) return;
        // Set before any navigation, so a repeated signal returns early; updateScores clears it
        // when a later report comes without game over.
        gameOverHandled = true;
        sounds.playSound(sounds.gameOverSoundId);
        if (isDailyChallenge) {
            endChallenge(false);
            return;
        }
        // Compared with the score loaded at setup, before updateHighScore runs; for example, a
        // start value of 1200 and a final score of 1500 give newHigh.
        boolean newHigh = presenter.score > highAtStart;
        presenter.updateHighScore();
        presenter.saveState(true, false);
        SharedPreferencesSettings prefs = (SharedPreferencesSettings) gameData;
        if (newHigh) {
            prefs.putInt("timeToRate", 1);
        }
        // While adsPerDay (read with a default of 1) is above 0, the play-again dialog offers an
        // ad; at 0 the plain high-score or game-over dialog opens instead.
        if (prefs.getPrefs().getInt(prefs.prefKey("adsPerDay"), 1) > 0) {
            Bundle args = new Bundle();
            args.putBoolean("isGameover", true);
            args.putBoolean("showAdsBtn", true);
            args.putBoolean("isHighscore", newHigh);
            args.putBoolean("newHighScore", newHigh);
            navigate(R.id.action_gameFragment_to_dialogPlayAgain, args);
        } else {
            navigate(newHigh ? R.id.action_gameFragment_to_dialogNewHighscore : R.id.action_gameFragment_to_gameOverDialog, null);
        }
    }

    public void endChallenge(boolean won) {
        // Saves first, so the stored challenge progress matches the score sent to the result
        // dialog.
        saveGame();
        Bundle args = new Bundle();
        if (won) {
            args.putBoolean("wonChallenge", true);
        }
        args.putInt("progressChallenge", presenter.score);
        navigate(R.id.action_gameFragment_to_resultDailyChallengeDialog, args);
    }

    // Navigates only from this screen, so a second signal under an open dialog does nothing.
    public void navigate(int action, Bundle args) {
        NavController navController = NavHostFragment.findNavController(this);
        // Any other current destination, such as an open result dialog, makes the call do nothing.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.gameFragment) {
            navController.navigate(action, args);
        }
    }

    @Override
    public BoardListener getBoardView() {
        return boardView;
    }

    @Override
    public TrayView getTrayView(int id) {
        return trayViews.get(id);
    }

    @Override
    public void showToast(String message, int duration) {
        Toast.makeText(requireContext(), message, duration).show();
    }

    @Override
    public void updateScoreLabels(int score, int highScore) {
        tvScores.setText(String.valueOf(score));
        tvHighScoreGame.setText(getString(R.string.best_score, highScore));
    }

    @Override
    public void updateScores(int score, int gold, int delta, boolean gameOver, double multiplier, int highScore) {
        tvScores.setText(String.valueOf(score));
        tvGold.setText(getString(R.string.gold_amount, gold));
        // Deltas reported while starting get no popup or sound. The multiplier picks the sound: 3
        // wow, 2 incredible, 1.5 amazing, and anything else the block-break sound.
        if (delta > 0 && !starting) {
            scoreAdded.setText("+" + delta);
            scoreAdded.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out));
            sounds.playSound(multiplier == 3 ? sounds.wowSoundId : multiplier == 2 ? sounds.incredibleSoundId
                    : multiplier == 1.5 ? sounds.amazingSoundId : sounds.breakBlockSoundId);
            // The challenge win is checked only on a scoring move; for example, 2980 plus 40 gives
            // 3020, which ends the challenge as won and returns before the game-over check.
            if (isDailyChallenge && score >= CHALLENGE_GOAL && !gameOverHandled) {
                gameOverHandled = true;
                endChallenge(true);
                return;
            }
        }
        if (gameOver) {
            onGameOver();
        } else {
            // Any report without game over makes the game-over flow ready to run again.
            gameOverHandled = false;
        }
    }

    @Override
    public void onAwardShown(int bonusCoins) {
        tvGoldAdded.setText("+" + bonusCoins);
        // The bonus popup is animated by a fresh AnimatedScoreCounter each time.
        new AnimatedScoreCounter<Void>(requireContext(), 2).animate(ivGoldAdded, tvGoldAdded);
        sounds.playSound(sounds.coinSoundId);
    }

    @Override
    public void onLinesCleared() {
        sounds.playSound(sounds.breakBlockSoundId);
    }

    @Override
    public void onNoMovesLeft() {
        // Only a hint: game over is decided by the presenter.
        if (presenter.trays.getTray(4).shape != null && presenter.isTrayBlocked(1) && presenter.isTrayBlocked(2)
                && presenter.isTrayBlocked(3) && presenter.isTrayBlocked(-1)) {
            showToast(getString(R.string.no_more_moves), Toast.LENGTH_SHORT);
        }
    }
}
