package gameplay;

/**
 * The numbers-game screen as GameState sees it; NumsGameFragment is the one implementation.
 */
public interface GameView {
    void showScoreAdded(int score, int newGlobalScore, int coins, int toUpdate);
    void navigateToGameOver(int score, int highscore, boolean isGameover);
    void updateHintBoosterState(boolean isOn);
    void updateChangeBoosterState(boolean isOn);
    void updateHintAvailability();
    void applyBoosterCosts(int changeCost, int hintCost, int undoCost);
    void addCoinsReward(int coins);
}
