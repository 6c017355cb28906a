package boosters;

import com.valledex.ralsania.App;

import settings.SharedPreferencesSettings;

/**
 * Changes the stored booster counts (change, hint, undo). Per slot a positive value uses that
 * many, a negative value grants that many, and -10 (numbers game) or -99 (store) leaves the slot
 * unchanged.
 */
public class BoosterInventory {
    public final int kind;

    public BoosterInventory(int kind) {
        this.kind = kind;
    }

    public void updateAmounts(int changeCost, int hintCost, int undoCost) {
        SharedPreferencesSettings settings = new SharedPreferencesSettings(App.context);
        settings.setBoosterAmounts(newAmount(settings.getChangeBoosterAmount(), changeCost),
                newAmount(settings.getHintBoosterAmount(), hintCost),
                newAmount(settings.getUndoBoosterAmount(), undoCost));
    }

    /**
     * -1 tells setBoosterAmounts to leave the slot as it is.
     */
    public static int newAmount(int stored, int cost) {
        if (cost == -10 || cost == -99) {
            return -1;
        }
        return Math.max(0, stored - cost);
    }
}
