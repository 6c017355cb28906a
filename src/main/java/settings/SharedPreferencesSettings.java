/*
 * Persists a puzzle game's state in the app's default SharedPreferences, implementing GameData.
 * Boards and shapes are flattened into comma-separated strings of integers, with index x outer and
 * y inner, and are parsed back in the same order. Scores, coins, booster counts and counters are
 * stored as ints, and booleans as the ints 1 or 0. Every read and write goes through getPrefs,
 * which opens the preferences lazily on first use, and through prefKey, which maps a logical key
 * to the stored one. loadChallenge also tracks the calendar day, so the daily challenge board is
 * regenerated once per day.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import challenge.ChallengeGenerator;

import logging.Logger;

import fieldtask.PlayingField;

import app.board.Cell;

import shape.GameBoardCell;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SharedPreferencesSettings implements GameData {

    /**
     * Opened lazily by getPrefs. A caller may assign it before first use, and then the context is
     * never consulted.
     */
    public SharedPreferences prefs;
    public Context context; // only used if prefs==null

    /**
     * Only keeps the context and opens no preferences yet, so context must be non-null unless
     * prefs is assigned before the first read or write.
     */
    public SharedPreferencesSettings(Context context) {
        this.context = context;
    }

    @Override
    public void savePlayingField(PlayingField field) {
        // Writes 81 values in x-major order, so cell (x, y) lands at index x*9 + y; for example
        // (1, 2) is the twelfth value, index 11. The delimiter starts empty so no leading comma is
        // written.
        StringBuilder sb = new StringBuilder();
        String delimiter = "";
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                sb.append(delimiter).append(field.getCell(x, y));
                delimiter = ",";
            }
        }
        putFieldString("playingFieldView", sb);
    }

    @Override
    public void loadPlayingField(PlayingField field) {
        String fieldString = readString("playingFieldView");
        // readString yields an empty string when the key was never written, so on a fresh install
        // all 81 cells are cleared to 0 instead of parsed.
        if (fieldString == null || fieldString.isEmpty()) {
            for (int x = 0; x < 9; x++) {
                for (int y = 0; y < 9; y++) {
                    field.setCell(x, y, 0);
                }
            }
            return;
        }
        // Parsing expects the layout savePlayingField writes. Fewer than 81 parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] parts = fieldString.split(",");
        int index = 0;
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                field.setCell(x, y, Integer.parseInt(parts[index]));
                index++;
            }
        }
    }

    @Override
    public void saveChallengeField(PlayingField field) {
        StringBuilder sb = new StringBuilder();
        String delimiter = "";
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                sb.append(delimiter).append(field.getCell(x, y));
                delimiter = ",";
            }
        }
        // Same key that loadChallenge reads as CHALLENGE_FIELD_VIEW, so a board saved here is what
        // loadChallenge resumes on the same day.
        putFieldString("challengeFieldView", sb);
    }


    /**
     * Day and month are stored as two separate ints; no year is kept.
     */
    public void saveBonusDate(int bonusDay, int bonusMonth) {

        putInt(DataKeys.BONUS_DAY, bonusDay);
        putInt(DataKeys.BONUS_MONTH, bonusMonth);

    }

    /**
     * True as soon as the key exists, whatever value it holds.
     */
    public boolean isDailyBonusTaken() {
        return this.getPrefs().contains(DataKeys.DAILY_BONUS_TAKEN);
    }

    @Override
    public void loadChallenge(PlayingField field, boolean newChallenge) {
        // A missing layout reads as an empty string, which the check below treats the same as a
        // new day.
        String layoutString = readString(DataKeys.CHALLENGE_FIELD_VIEW);
        // readFlag is true only when the stored int is exactly 1.
        boolean restartChallenge = readFlag(DataKeys.START_NEW_CHALLENGE);
        boolean newDay = false;

        Date date = Calendar.getInstance().getTime();
        // The stamp holds only day, month and year, so any two calls on the same calendar day
        // produce equal strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // A first run or a changed day sets newDay and records today's stamp, so later calls on
        // the same day skip the fresh-challenge reset unless another condition triggers it.
        if (!this.getPrefs().contains(DataKeys.LAST_CHALLENGE_DAY)) {
            newDay = true;
            putString(DataKeys.LAST_CHALLENGE_DAY, dateFormat.format(date));
        } else if (!readString(DataKeys.LAST_CHALLENGE_DAY).equals(dateFormat.format(date))) {
            newDay = true;
            putString(DataKeys.LAST_CHALLENGE_DAY, dateFormat.format(date));
        }

        // A fresh challenge clears the restart flag, allows one ad and puts progress back to
        // -9999, the same default getProgressChallenge returns when nothing is stored.
        if (newDay || layoutString == null || layoutString.isEmpty() || restartChallenge) {
            putInt(DataKeys.START_NEW_CHALLENGE, 0);
            putInt(DataKeys.ADS_PER_CHALLENGE, 1);
            putInt(DataKeys.PROGRESS_CHALLENGE, -9999);
            ChallengeGenerator challengeGenerator = new ChallengeGenerator(3);
            // Day of month becomes a zero-based index: the 1st loads entry 0 and the 31st loads
            // entry 30, so the generator list needs at least 31 entries to cover every month.
            int indexFieldToLoad = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
            String fieldString = (String) ((List) challengeGenerator.fields).get(indexFieldToLoad);
            String[] parts = fieldString.split(",");
            int index = 0;
            for (int x = 0; x < 9; x++) {
                for (int y = 0; y < 9; y++) {
                    field.setCell(x, y, Integer.parseInt(parts[index]));
                    index++;
                }
            }
        } else {
            // Same day with a saved layout: newChallenge reloads today's generated board and sets
            // the ad count to 0, but leaves progress and the restart flag as they are.
            if (newChallenge) {
                putInt(DataKeys.ADS_PER_CHALLENGE, 0);
                ChallengeGenerator challengeGenerator = new ChallengeGenerator(3);
                String fieldString = (String) ((List) challengeGenerator.fields).get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
                String[] parts = fieldString.split(",");
                int index = 0;
                for (int x = 0; x < 9; x++) {
                    for (int y = 0; y < 9; y++) {
                        field.setCell(x, y, Integer.parseInt(parts[index]));
                        index++;
                    }
                }
            } else {
                // Otherwise the saved board is resumed, and its string must hold 81 numeric parts
                // in savePlayingField's order.
                String[] parts = layoutString.split(",");
                int index = 0;
                for (int x = 0; x < 9; x++) {
                    for (int y = 0; y < 9; y++) {
                        field.setCell(x, y, Integer.parseInt(parts[index]));
                        index++;
                    }
                }
            }
        }
    }

    @Override
    public void saveChallengeShape(int shapeNumber, GameBoardCell shape) {
        // Shapes are 5x5, giving 25 values with (x, y) at index x*5 + y. A null shape writes an
        // empty string, which loadChallengeShape turns back into null, so an empty slot
        // round-trips.
        StringBuilder sb = new StringBuilder();
        if (shape != null) {
            String delimiter = "";
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    sb.append(delimiter).append(shape.getValue(x, y));
                    delimiter = ",";
                }
            }
        }
        // The slot number is appended to the key, giving one stored entry per slot; slot 2 uses
        // challengeShapeView2.
        putFieldString("challengeShapeView" + shapeNumber, sb);
    }

    @Override
    public GameBoardCell loadChallengeShape(int shapeNumber) {
        String shapeString = readString("challengeShapeView" + shapeNumber);
        GameBoardCell shape = null;
        // Returns null for a slot never written or saved as null. Otherwise it builds a new
        // GameBoardCell from exactly 25 parts.
        if (shapeString != null && !shapeString.isEmpty()) {
            String[] parts = shapeString.split(",");
            int index = 0;
            shape = new GameBoardCell();
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    shape.setValue(x, y, Integer.parseInt(parts[index]));
                    index++;
                }
            }
        }
        return shape;
    }

    @Override
    public void saveGameShape(int shapeNumber, GameBoardCell shape) {
        // Same encoding as saveChallengeShape under its own gameShapeView prefix, so a game shape
        // and a challenge shape in the same slot never overwrite each other.
        StringBuilder sb = new StringBuilder();
        if (shape != null) {
            String delimiter = "";
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    sb.append(delimiter).append(shape.getValue(x, y));
                    delimiter = ",";
                }
            }
        }
        putFieldString("gameShapeView" + shapeNumber, sb);
    }

    @Override
    public GameBoardCell loadGameShape(int shapeNumber) {
        // Mirrors loadChallengeShape for the gameShapeView keys.
        String shapeString = readString("gameShapeView" + shapeNumber);
        GameBoardCell shape = null;
        if (shapeString != null && !shapeString.isEmpty()) {
            String[] parts = shapeString.split(",");
            int index = 0;
            shape = new GameBoardCell();
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    shape.setValue(x, y, Integer.parseInt(parts[index]));
                    index++;
                }
            }
        }
        return shape;
    }

    @Override
    public int getScore() {
        // Returns -9999 rather than 0 when no score is stored.
        return getPrefs().getInt(prefKey(DataKeys.SCORE), -9999);
    }

    @Override
    public void setScore(int score) {
        putInt(DataKeys.SCORE, score);
    }

    @Override
    public int getHighscore() {
        return getPrefs().getInt(prefKey(DataKeys.HIGHSCORE), 0);
    }

    @Override
    public void setHighscore(int highscore) {
        // prefKey runs here and again inside putInt. The key has no leading slash, so both calls
        // leave it unchanged.
        this.putInt(prefKey(DataKeys.HIGHSCORE), highscore);
    }

    @Override
    public void setGameOver(boolean gameOver) {
        // Booleans are stored as 1 or 0 and read back through readFlag, so a missing key reads as
        // false.
        this.putInt(DataKeys.GAME_OVER, gameOver ? 1 : 0);
    }

    @Override
    public boolean isGameOver() {
        return this.readFlag(DataKeys.GAME_OVER);
    }

    @Override
    public void setCurrentCoins(int amount) {
        this.putInt(DataKeys.CURRENT_COINS, amount);
    }

    @Override
    public int getCurrentCoins() {
        return this.getPrefs().getInt(prefKey(DataKeys.CURRENT_COINS), 0);
    }

    /**
     * A negative argument leaves that booster's stored count unchanged, so a caller can update one
     * amount by passing -1 for the others. Zero is written like any other count.
     */
    public void setBoosterAmounts(int changeBoosterAmount, int hintBoosterAmount, int undoBoosterAmount) {
        if (changeBoosterAmount >= 0) {
            this.putInt(DataKeys.CHANGE_BOOSTER_AMOUNT, changeBoosterAmount);
        }
        if (hintBoosterAmount >= 0) {
            this.putInt(DataKeys.HINT_BOOSTER_AMOUNT, hintBoosterAmount);
        }
        if (undoBoosterAmount >= 0) {
            this.putInt(DataKeys.UNDO_BOOSTER_AMOUNT, undoBoosterAmount);
        }
    }

    @Override
    public void setFirstGameShapeHidden(boolean hidden) {
        this.putInt(DataKeys.IS_FIRST_GAME_SHAPE_HIDDEN, hidden ? 1 : 0);
    }

    @Override
    public int getHeroLevel() {
        // A missing level defaults to 1, not 0.
        return getPrefs().getInt(prefKey(DataKeys.HERO_LVL), 1);
    }

    @Override
    public int getInstructions() {
        return getPrefs().getInt(prefKey(DataKeys.INSTRUCTIONS), 0);
    }

    @Override
    public void setInstructions(int instructionsCount) {
        putInt(DataKeys.INSTRUCTIONS, instructionsCount);
    }


    @Override
    public int getHintBoosterAmount() {
        // Each booster reads as 3 until setBoosterAmounts first writes it.
        return getPrefs().getInt(prefKey(DataKeys.HINT_BOOSTER_AMOUNT), 3);
    }

    @Override
    public int getChangeBoosterAmount() {
        return getPrefs().getInt(prefKey(DataKeys.CHANGE_BOOSTER_AMOUNT), 3);
    }

    @Override
    public int getUndoBoosterAmount() {
        return getPrefs().getInt(prefKey(DataKeys.UNDO_BOOSTER_AMOUNT), 3);
    }

    public void activatePremium() {
        // The value itself is never read back; hasPremiumAccount only checks that the key exists.
        putInt("premiumAccount", 1);
    }

    public boolean isVibrationOn() {
        // An absent setting defaults to on. Once stored, only the int 1 reads as on.
        if (getPrefs().contains("vibration")) {
            return readFlag("vibration");
        } else {
            return true;
        }
    }

    public boolean isGameSoundOn() {
        if (getPrefs().contains("gameSound")) {
            return readFlag("gameSound");
        } else {
            return true;
        }
    }

    public boolean isBackgroundMusicOn() {
        if (getPrefs().contains("backgroundMusic")) {
            return readFlag("backgroundMusic");
        } else {
            return true;
        }
    }

    public String getLocale() {
        // Returns null, not readString's empty string, when no locale has been stored.
        if (getPrefs().contains("locale")) {
            return readString("locale");
        } else {
            return null;
        }
    }

    @Override
    public boolean hasPremiumAccount() {
        return getPrefs().contains("premiumAccount");
    }

    @Override
    public int getCoins() {
        // Reads the same coins key that addCoins updates through DataKeys.COINS.
        return getPrefs().getInt(prefKey("coins"), 0);
    }

    @Override
    public void setAbilityTwoAlreadyUsed(boolean abilityTwoAlreadyUsed) {
        putInt("isAbilityTwoAlreadyUsed", abilityTwoAlreadyUsed ? 1 : 0);
    }

    @Override
    public int getDelta() {
        return getPrefs().getInt(prefKey("delta"), 0);
    }

    @Override
    public void setDelta(int delta) {
        putInt("delta", delta);
    }

    @Override
    public void setCounterAbilityOne(int counterAbilityOne) {
        putInt("counterAbilityOne", counterAbilityOne);
    }

    @Override
    public int getCounterAbilityOneNums() {
        // The logged value uses default 0 while the returned value uses default 2000. With nothing
        // stored, the log shows 0 but callers receive 2000.
        int counter = getPrefs().getInt(prefKey(DataKeys.NUMS_COUNTER_ABILITY_ONE), 0);
        Logger.tree.log("CounterForAbilityOneNums load counter =%s", counter);
        return getPrefs().getInt(prefKey(DataKeys.NUMS_COUNTER_ABILITY_ONE), 2000);
    }

    @Override
    public void setCounterAbilityOneNums(int counterAbilityOne) {
        Logger.tree.log("CounterForAbilityOneNums save counter =%s", counterAbilityOne);
        putInt(DataKeys.NUMS_COUNTER_ABILITY_ONE, counterAbilityOne);
    }

    @Override
    public void setCounterAbilityTwo(int counterAbilityTwo) {
        putInt("counterAbilityTwo", counterAbilityTwo);
    }

    @Override
    public int getCounterAbilityTwoNums() {
        // Defaults to 1000 when unset.
        return getPrefs().getInt(prefKey(DataKeys.NUMS_COUNTER_ABILITY_TWO), 1000);
    }

    @Override
    public void setCounterAbilityTwoNums(int counterAbilityTwoNums) {
        putInt(DataKeys.NUMS_COUNTER_ABILITY_TWO, counterAbilityTwoNums);
    }

    @Override
    public void setAdsPerDay(int adsPerDay) {
        putInt("adsPerDay", adsPerDay);
    }

    @Override
    public int getProgressChallenge() {
        // loadChallenge also writes -9999 when it starts a fresh challenge, so an unset progress
        // and a freshly reset one read the same.
        return getPrefs().getInt(prefKey(DataKeys.PROGRESS_CHALLENGE), -9999);
    }

    @Override
    public void setProgressChallenge(int progress) {
        putInt(DataKeys.PROGRESS_CHALLENGE, progress);
    }

    @Override
    public void resetNumsCoins() {
        putInt(DataKeys.NUMS_CURRENT_COINS, 0);
    }

    @Override
    public int getAdsPerNumsGame() {
        // Defaults to 1 when unset.
        return getPrefs().getInt(prefKey(DataKeys.NUMS_ADS_PER_NUMS_GAME), 1);
    }

    @Override
    public void setAdsPerNumsGame(int adsPerNumsGame) {
        putInt(DataKeys.NUMS_ADS_PER_NUMS_GAME, adsPerNumsGame);
    }

    @Override
    public int getScoreToUpdateGold() {
        return getPrefs().getInt(prefKey(DataKeys.SCORE_TO_UPDATE_GOLD), 0);
    }

    @Override
    public void setScoreToUpdateGold(int score) {
        putInt(DataKeys.SCORE_TO_UPDATE_GOLD, score);
    }

    @Override
    public int getNumsScore() {
        return getPrefs().getInt(prefKey(DataKeys.NUMS_SCORE), 0);
    }

    @Override
    public void setNumsScore(int score) {
        Logger.tree.log("numsScore saveNumsScore =%s", score);
        putInt(DataKeys.NUMS_SCORE, score);
    }

    @Override
    public int getHighscoreNums() {
        return getPrefs().getInt(prefKey(DataKeys.NUMS_HIGHSCORE_NUMS), 0);
    }

    @Override
    public void addNumsCurrentCoins(int coinsToAdd) {
        // Read-modify-write on the stored total. apply updates the in-memory preferences at once,
        // so the getNumsCurrentCoins call in the log already sees the new sum. The int addition
        // wraps past Integer.MAX_VALUE.
        this.putInt(DataKeys.NUMS_CURRENT_COINS, getPrefs().getInt(prefKey(DataKeys.NUMS_CURRENT_COINS), 0) + coinsToAdd);
        Logger.tree.log("navigateToWonScreen pers currentCoins = %s", getNumsCurrentCoins());
    }

    @Override
    public int getNumsCurrentCoins() {
        return getPrefs().getInt(prefKey(DataKeys.NUMS_CURRENT_COINS), 0);
    }


    @Override
    public void saveNumsField(ArrayList<Cell> list) {
        StringBuilder sb = new StringBuilder();
        String delimiter = "";
        for (Cell cell : list) {
            // Only each cell's value is kept; loadNumsField rebuilds new Cell objects from those
            // numbers.
            sb.append(delimiter).append(cell.value);
            delimiter = ",";
        }
        putString(DataKeys.NUMS_NUMS_FIELD, sb.toString());
    }

    @Override
    public ArrayList<Cell> loadNumsField() {
        ArrayList<Cell> list = null;
        // A missing key gives null, while a stored empty string gives an empty list, so callers
        // can tell never-saved from saved-empty.
        if (getPrefs().contains(DataKeys.NUMS_NUMS_FIELD)) {
            list = new ArrayList<>();
            String fieldString = readString(DataKeys.NUMS_NUMS_FIELD);
            // An empty list is saved as an empty string, which holds no cells.
            String[] strings = fieldString.isEmpty() ? new String[0] : fieldString.split(",");
            for (String aString : strings) {
                list.add(new Cell(Integer.parseInt(aString)));
            }
        }
        return list;
    }

    @Override
    public boolean isNumsGameover() {
        return this.readFlag(DataKeys.NUMS_GAMEOVER);
    }

    @Override
    public void setNumsGameover(boolean gameover) {
        this.putInt(DataKeys.NUMS_GAMEOVER, gameover ? 1 : 0);
    }

    @Override
    public int getNumsScoreToUpdateGold() {
        return getPrefs().getInt(prefKey(DataKeys.NUMS_SCORE_TO_UPDATE_GOLD), 0);
    }

    @Override
    public void setNumsScoreToUpdateGold(int score) {
        putInt(DataKeys.NUMS_SCORE_TO_UPDATE_GOLD, score);
    }

    @Override
    public void addCoins(int coinsToAdd) {
        Logger.tree.log("updateCoins coinsToAdd = %s", coinsToAdd);
        Logger.tree.log("updateCoins before getInt(COINS, 0) = %s", this.getPrefs().getInt(prefKey(DataKeys.COINS), 0));
        // An absent total starts from 0. The before and after logs bracket this single
        // read-modify-write.
        putInt(DataKeys.COINS, this.getPrefs().getInt(prefKey(DataKeys.COINS), 0) + coinsToAdd);
        Logger.tree.log("updateCoins after getInt(COINS, 0) = %s", this.getPrefs().getInt(prefKey(DataKeys.COINS), 0));

    }

    @Override
    public boolean isNumsAbilityTwoAlreadyUsed() {
        return this.readFlag(DataKeys.NUMS_IS_NUMS_ABILITY_TWO_ALREADY_USED);

    }

    @Override
    public void setNumsAbilityTwoAlreadyUsed(boolean flag) {
        this.putInt(DataKeys.NUMS_IS_NUMS_ABILITY_TWO_ALREADY_USED, flag ? 1 : 0);
    }

    /**
     * Logical key names. None begins with a slash, so prefKey stores each one unchanged. Being
     * private, they are visible only inside this class.
     */
    private interface DataKeys {
        String NUMS_NUMS_FIELD = "numsField";
        String NUMS_IS_NUMS_ABILITY_TWO_ALREADY_USED = "isNumsAbilityTwoAlreadyUsed";
        String COINS = "coins";
        String NUMS_HIGHSCORE_NUMS = "highscoreNums";
        String NUMS_CURRENT_COINS = "numsCurrentCoins";
        String NUMS_ADS_PER_NUMS_GAME = "adsPerNumsGame";
        String CURRENT_COINS = "currentCoins";
        String SCORE_TO_UPDATE_GOLD = "scoreToUpdateGold";
        String NUMS_SCORE_TO_UPDATE_GOLD = "numsScoreToUpdateGold";
        String NUMS_SCORE = "numsScore";
        String IS_FIRST_GAME_SHAPE_HIDDEN = "isFirstGameShapeHidden";
        String NUMS_GAMEOVER = "numsGameover";
        String SCORE = "score";
        String HIGHSCORE = "highscore";
        String DAILY_BONUS_TAKEN = "dailyBonusTaken";
        String HERO_LVL = "heroLvl";
        String BONUS_DAY = "bonusDay";
        String BONUS_MONTH = "bonusMonth";
        String INSTRUCTIONS = "instructions";
        String CHANGE_BOOSTER_AMOUNT = "changeBoosterAmount";
        String HINT_BOOSTER_AMOUNT = "hintBoosterAmount";
        String UNDO_BOOSTER_AMOUNT = "undoBoosterAmount";
        String GAME_OVER = "gameOver";
        String CHALLENGE_FIELD_VIEW = "challengeFieldView";
        String START_NEW_CHALLENGE = "startNewChallenge";
        String LAST_CHALLENGE_DAY = "lastChallengeDay";
        String ADS_PER_CHALLENGE = "adsPerChallenge";
        String PROGRESS_CHALLENGE = "progressChallenge";
        String NUMS_COUNTER_ABILITY_ONE = "counterAbilityOneNums";
        String NUMS_COUNTER_ABILITY_TWO = "counterAbilityTwoNums";
    }

    public final String readString(String key) {
        // Missing keys read as an empty string, never null.
        return getPrefs().getString(prefKey(key), "");
    }

    public final boolean readFlag(String key) {
        // Only the int 1 counts as true. Zero, any other number and a missing key are false.
        return getPrefs().getInt(prefKey(key), 0) == 1;
    }

    public final SharedPreferences getPrefs() {
        // Opens the default preferences once, then drops the context reference. Later calls reuse
        // prefs, so the context is never needed again.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            context = null;
        }
        return prefs;
    }

    // a leading "/" marks a key that is stored without the slash
    public final String prefKey(String key) {
        // "/score" maps to "score", while "score" is returned unchanged; stringPlus with an empty
        // prefix is plain concatenation. A null key throws NullPointerException at startsWith.
        if (key.startsWith("/")) {
            return key.substring(1);
        } else {
            return Intrinsics.stringPlus("", key);
        }
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(prefKey(key), value);
        // apply commits to memory immediately and writes to disk in the background, so a read
        // right after sees the new value without blocking.
        editor.apply();
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(prefKey(key), value);
        editor.apply();
    }

    public final void putFieldString(String key, StringBuilder sb) {
        // Shared by the board and shape savers, which build their strings in a StringBuilder.
        putString(key, sb.toString());
    }

    @Override
    public void removePref(String key) {
        // The key is used as given, without prefKey, so a key with a leading slash is looked up
        // literally.
        if (getPrefs().contains(key)) {
            getPrefs().edit().remove(key).apply();
        }
    }



}
