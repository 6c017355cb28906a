/*
 * Contract for the saved game state used across the app: the regular and daily challenge boards
 * and tray shapes, scores and high scores, coins, boosters, hero and ability counters, ad
 * counters, the sound and vibration switches, and a parallel set of Nums methods for the numbers
 * game. Board methods fill a PlayingField the caller passes in rather than returning one, while
 * shapes are saved and loaded one slot number at a time.
 */
package settings;

import app.board.Cell;
import fieldtask.PlayingField;
import shape.GameBoardCell;

import java.util.ArrayList;

/**
 * The game's stored state, as the presenter, the fragments and the dialogs see it. SharedPreferencesSettings
 * is the one implementation.
 */
public interface GameData {
    void savePlayingField(PlayingField field);
    void loadPlayingField(PlayingField field);
    void saveChallengeField(PlayingField field);
    void loadChallenge(PlayingField field, boolean newChallenge);
    void saveChallengeShape(int shapeNumber, GameBoardCell shape);
    GameBoardCell loadChallengeShape(int shapeNumber);
    void saveGameShape(int shapeNumber, GameBoardCell shape);
    /**
     * Slot numbers are tray ids as TraySlots uses them: 1 to 3, -1 for the box and 4 for the burn
     * tray; TraySlots.loadSavedTrays reads all five this way.
     */
    GameBoardCell loadGameShape(int shapeNumber);
    int getScore();
    void setScore(int score);
    int getHighscore();
    void setHighscore(int highscore);
    void setGameOver(boolean gameOver);
    boolean isGameOver();
    void setCurrentCoins(int amount);
    int getCurrentCoins();
    void setFirstGameShapeHidden(boolean hidden);
    int getHeroLevel();
    int getInstructions();
    void setInstructions(int instructionsCount);
    int getHintBoosterAmount();
    int getChangeBoosterAmount();
    int getUndoBoosterAmount();
    boolean hasPremiumAccount();
    int getCoins();
    void setAbilityTwoAlreadyUsed(boolean abilityTwoAlreadyUsed);
    int getDelta();
    void setDelta(int delta);
    void setCounterAbilityOne(int counterAbilityOne);
    int getCounterAbilityOneNums();
    void setCounterAbilityOneNums(int counterAbilityOne);
    void setCounterAbilityTwo(int counterAbilityTwo);
    int getCounterAbilityTwoNums();
    void setCounterAbilityTwoNums(int counterAbilityTwoNums);
    void setAdsPerDay(int adsPerDay);
    int getProgressChallenge();
    void setProgressChallenge(int progress);
    void resetNumsCoins();
    int getAdsPerNumsGame();
    void setAdsPerNumsGame(int adsPerNumsGame);
    int getScoreToUpdateGold();
    void setScoreToUpdateGold(int score);
    int getNumsScore();
    void setNumsScore(int score);
    int getHighscoreNums();
    void addNumsCurrentCoins(int coinsToAdd);
    int getNumsCurrentCoins();
    void saveNumsField(ArrayList<Cell> list);
    ArrayList<Cell> loadNumsField();
    boolean isNumsGameover();
    void setNumsGameover(boolean gameover);
    int getNumsScoreToUpdateGold();
    void setNumsScoreToUpdateGold(int score);
    void addCoins(int coinsToAdd);
    boolean isNumsAbilityTwoAlreadyUsed();
    void setNumsAbilityTwoAlreadyUsed(boolean flag);
    /**
     * Raw key access next to the typed getters; the tests set counters such as adsPerDay and
     * startNewChallenge through putInt.
     */
    void removePref(String key);
    void putInt(String key, int value);
    String prefKey(String key);
    boolean isBackgroundMusicOn();
    boolean isGameSoundOn();
    boolean isVibrationOn();

}
