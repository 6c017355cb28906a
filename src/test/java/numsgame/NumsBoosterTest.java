/*
 * Checks the numbers game's three boosters (change, hint and undo) and its first ability. A
 * booster is charged only when it acts. An empty booster opens an offer that sells it for coins,
 * sends the player to the store when coins are short, or pays it for a rewarded ad. The first
 * ability fills from match points; a drop on a cell then clears the 2×2 block whose bottom-right
 * corner it is, scoring 10 per number cleared.
 */
package numsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogNotEnoughCoins;
import com.valledex.ralsania.magicNums.dialogs.DialogBoosterBuying;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.ralsania.RewardedAdManager;
import boosters.BoosterInventory;

@RunWith(RobolectricTestRunner.class)
public class NumsBoosterTest extends NumsBase {

    @Test
    public void changeIsChargedWhenANumberIsChangedNotWhenToggled() {
        // Two clicks switch change mode on and off without charging, so the count stays at 3.
        board(0, 3, 1, 5);
        open(null);
        click(game.binding.changeNums);
        click(game.binding.changeNums);
        assertFalse(game.gameController.changeMode);
        assertEquals(3, settings.getChangeBoosterAmount());
        click(game.binding.changeNums);
        assertEquals(View.VISIBLE, game.binding.changeNumsLight.getVisibility());
        // Tapping the empty cell 5 changes nothing and keeps the mode on. Tapping the 3 then
        // replaces it with another value from 1 to 9, ends the mode and charges one, 3 → 2.
        touch(5, 5);
        assertTrue(game.gameController.changeMode);
        touch(0, 0);
        assertNotEquals(3, value(0));
        assertTrue(value(0) >= 1 && value(0) <= 9);
        assertFalse(game.gameController.changeMode);
        assertEquals(View.INVISIBLE, game.binding.changeNumsLight.getVisibility());
        assertEquals(2, settings.getChangeBoosterAmount());
        assertEquals("2", game.binding.changeNumsAmount.getText().toString());
    }

    @Test
    public void hintShowsOnePairOrSaysThereIsNoMove() {
        // 3 and 5 are neighbours but not a pair, and the 4 at 30 has no partner, so the hint finds
        // nothing and is not charged. A 6 at 31 makes 4 + 6, so the hint is charged and stays lit
        // until that pair is matched.
        board(0, 3, 1, 5, 30, 4);
        open(null);
        click(game.binding.hintNums);
        assertEquals("No more moves", ShadowToast.getTextOfLatestToast());
        assertEquals(3, settings.getHintBoosterAmount());
        game.gameController.cells.get(31).value = 6;
        click(game.binding.hintNums);
        assertEquals(2, settings.getHintBoosterAmount());
        assertEquals(View.VISIBLE, game.binding.hintNumsLight.getVisibility());
        touch(30, 31);
        assertEquals(View.INVISIBLE, game.binding.hintNumsLight.getVisibility());
    }

    @Test
    public void undoRestoresTheBoardBeforeTheLastMove() {
        // Undo with no move yet costs nothing; after 3 and 7 are matched it brings back every
        // cell, including the untouched 4 at 20, and costs one.
        board(0, 3, 1, 7, 20, 4);
        open(null);
        click(game.binding.undoNums);
        assertEquals(3, settings.getUndoBoosterAmount());
        touch(0, 1);
        assertEquals(0, value(0));
        click(game.binding.undoNums);
        assertEquals(3, value(0));
        assertEquals(7, value(1));
        assertEquals(4, value(20));
        assertEquals(2, settings.getUndoBoosterAmount());
    }

    @Test
    public void emptyBoosterIsBoughtForCoinsOrSentToTheStore() {
        board(0, 3, 1, 5);
        // Change is the empty slot here, while hint still reads 3 afterwards. With 25 coins the
        // offer can sell it: buying sets change to 3 and leaves 5 coins, a price of 20.
        settings.setBoosterAmounts(0, -1, -1);
        settings.putInt("coins", 25);
        open(null);
        click(game.binding.changeNums);
        // Recreated without its callback, the offer closes and is asked for again.
        controller.recreate();
        idle();
        assertNull(current().getParentFragmentManager().findFragmentByTag("boosterDialog"));
        // The recreated activity has a new fragment and nav controller; current() above refreshed
        // game, and nav is taken from it.
        nav = game.navController;
        click(game.binding.changeNums);
        DialogBoosterBuying offer = (DialogBoosterBuying) game.getParentFragmentManager().findFragmentByTag("boosterDialog");
        click(offer.binding.tvBuyForCoins);
        assertEquals(3, settings.getChangeBoosterAmount());
        assertEquals(3, settings.getHintBoosterAmount());
        assertEquals(5, settings.getCoins());
        assertNull(game.getParentFragmentManager().findFragmentByTag("boosterDialog"));

        // Undo is emptied next. With 5 coins the purchase fails and undo stays 0. The
        // not-enough-coins dialog leads to the store with numsGame set, which lets the store close
        // back to the game.
        settings.setBoosterAmounts(-1, -1, 0);
        game.updateBoosterCounts();
        click(game.binding.undoNums);
        offer = (DialogBoosterBuying) game.getParentFragmentManager().findFragmentByTag("boosterDialog");
        click(offer.binding.tvBuyForCoins);
        assertEquals(0, settings.getUndoBoosterAmount());
        DialogNotEnoughCoins noCoins = (DialogNotEnoughCoins) game.getParentFragmentManager().findFragmentByTag("noCoinsDialog");
        click(noCoins.requireView().findViewById(R.id.btnStoreNotEnoughCoins));
        assertEquals(R.id.storeDialog, destination());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("numsGame"));
    }

    @Test
    public void emptyBoosterIsEarnedByWatchingAnAd() {
        // RewardedAdManager's static instance is cleared before the game opens.
        RewardedAdManager.instance = null;
        board(0, 3, 1, 5);
        settings.setBoosterAmounts(-1, 0, -1);
        open(null);
        RewardedAd.stubRewardNextShow(1, "booster");
        click(game.binding.hintNums);
        DialogBoosterBuying offer = (DialogBoosterBuying) game.getParentFragmentManager().findFragmentByTag("boosterDialog");
        click(offer.binding.tvBuyForAd);
        // The rewarded ad pays 3 hints; it must also hide the spinner and clear FLAG_NOT_TOUCHABLE
        // (16) from the window.
        assertEquals(3, settings.getHintBoosterAmount());
        assertEquals(View.INVISIBLE, game.binding.progressBar.getVisibility());
        assertEquals(0, game.requireActivity().getWindow().getAttributes().flags & 16);
    }

    @Test
    public void boosterSlotRules() {
        // newAmount is static and needs no activity; these cases fix its results for large
        // negative deltas and for a zero start.
        assertEquals(-1, BoosterInventory.newAmount(4, -10));
        assertEquals(-1, BoosterInventory.newAmount(4, -99));
        assertEquals(19, BoosterInventory.newAmount(4, -15));
        assertEquals(0, BoosterInventory.newAmount(0, 1));
    }

    @Test
    public void abilityOneChargesWithPointsAndClearsATwoByTwoBlock() {
        // Cells 0, 1, 9 and 10 hold 1-4 as one 2×2 block, and 3, 4 and 18 hold 2, 5 and 7 along
        // the board's edges. 40 and 41 (2 and 8) are the match that charges the ability, whose
        // counter starts at 20.
        board(0, 1, 1, 2, 3, 2, 4, 5, 8, 4, 9, 3, 10, 4, 11, 6, 17, 4, 18, 7, 40, 2, 41, 8);
        settings.setCounterAbilityOneNums(20);
        open(null);
        View holder = game.binding.abilityOneHolder;
        assertEquals(View.INVISIBLE, game.binding.abilityOneFrameNums.getVisibility());
        // Uncharged, the holder refuses the touch that would start a drag; one match of 20 charges
        // it, shows the frame and lets the touch through.
        assertFalse(holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        touch(40, 41);
        assertEquals(View.VISIBLE, game.binding.abilityOneFrameNums.getVisibility());
        assertTrue(holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        // Robolectric's View does not hand a drop to its listener, so the cell's own listener gets it.
        View.OnDragListener onCell = ReflectionHelpers.getField(ReflectionHelpers.getField(cell(10), "mListenerInfo"), "mOnDragListener");
        onCell.onDrag(cell(10), DragEvent.obtain(DragEvent.ACTION_DROP, 5, 5, 0, 0, 0, null, null, null, null, null, false));
        idle();
        assertEquals(0, value(0) + value(1) + value(9) + value(10));
        assertEquals(6, value(11));
        // Clearing the four numbers adds 4 × 10 to the 20 from the match, 60 in all; 11, right of
        // the block, keeps its 6, and the ability is spent.
        assertEquals(60, game.gameController.score);
        assertEquals(View.INVISIBLE, game.binding.abilityOneFrameNums.getVisibility());
        assertFalse(holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        // On the top row or the left column only the block's cells on the board are cleared.
        for (int[] drop : new int[][]{{4, 3}, {18, 9}}) {
            // A drop on 4 in the top row clears only 3 and 4 (+20). A drop on 18 in the left
            // column clears 18 and the already empty 9 (+10), leaving 8 and 17 (4 + 4 = 8). The
            // score therefore goes 60 → 90.
            onCell = ReflectionHelpers.getField(ReflectionHelpers.getField(cell(drop[0]), "mListenerInfo"), "mOnDragListener");
            onCell.onDrag(cell(drop[0]), DragEvent.obtain(DragEvent.ACTION_DROP, 5, 5, 0, 0, 0, null, null, null, null, null, false));
            idle();
            assertEquals(0, value(drop[0]) + value(drop[1]));
        }
        assertEquals(8, value(8) + value(17));
        assertEquals(90, game.gameController.score);
    }
}
