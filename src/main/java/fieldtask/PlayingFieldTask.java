/*
 * Wraps one fixed change to a PlayingFieldView in a Runnable, picked by an integer code at
 * construction. Most codes only call setStage, and together the branches give stages 30 through 53
 * exactly once each. Code 8 instead sets stage 0, clears busy and zeroes every cell of a 9x9
 * board, and code 20 also logs after its stage change. Both fields are final, so an instance does
 * the same thing every time it runs.
 */
package fieldtask;

import com.valledex.ralsania.ralsaNia.playingfield.PlayingFieldView;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class PlayingFieldTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 23 have their own cases, and any other value, including
     * negatives, takes the default branch.
     */
    public final int action;
    /**
     * Checked for null only inside run, so a null view is accepted here and fails only when the
     * task runs.
     */
    public final PlayingFieldView view;

    public PlayingFieldTask(PlayingFieldView playingFieldView, int i) {
        this.action = i;
        this.view = playingFieldView;
    }

    @Override
    public final void run() {
        // The code-to-stage mapping does not follow a formula: 0 gives 30, 18 gives 31, 21 gives
        // 32 and 9 gives 33, while 6 gives 50 and 7 gives 52, so read the case before changing
        // one.
        switch (this.action) {
            case 0:
                PlayingFieldView playingFieldView = this.view;
                // The check comes before setStage, so a null view stops the task with an exception
                // and leaves the stage unchanged.
                Intrinsics.checkNotNullParameter(playingFieldView, "$view");
                playingFieldView.setStage(30);
                return;
            case 1:
                PlayingFieldView playingFieldView2 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView2, "$view");
                playingFieldView2.setStage(41);
                return;
            case 2:
                PlayingFieldView playingFieldView3 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView3, "$view");
                playingFieldView3.setStage(43);
                return;
            case 3:
                PlayingFieldView playingFieldView4 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView4, "$view");
                playingFieldView4.setStage(45);
                return;
            case 4:
                PlayingFieldView playingFieldView5 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView5, "$view");
                playingFieldView5.setStage(47);
                return;
            case 5:
                PlayingFieldView playingFieldView6 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView6, "$view");
                playingFieldView6.setStage(49);
                return;
            case 6:
                PlayingFieldView playingFieldView7 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView7, "$view");
                playingFieldView7.setStage(50);
                return;
            case 7:
                PlayingFieldView playingFieldView8 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView8, "$view");
                playingFieldView8.setStage(52);
                return;
            case 8:
                PlayingFieldView playingFieldView9 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView9, "$view");
                // Code 8 is the only branch that sets stage 0 and also changes more than the
                // stage.
                playingFieldView9.setStage(0);
                // busy is cleared after setStage, so anything setStage reads still sees the old
                // busy value.
                playingFieldView9.busy = false;
                // clear every cell of the 9x9 board
                int i = 0;
                // Both loops run indexes 0 to 8, so all 81 cells are set to 0 through setCell,
                // with the outer index passed first.
                while (i < 9) {
                    int i2 = 0;
                    while (i2 < 9) {
                        playingFieldView9.board.setCell(i, i2, 0);
                        i2++;
                    }
                    i++;
                }
                return;
            case 9:
                PlayingFieldView playingFieldView10 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView10, "$view");
                playingFieldView10.setStage(33);
                return;
            case 10:
                PlayingFieldView playingFieldView11 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView11, "$view");
                playingFieldView11.setStage(35);
                return;
            case 11:
                PlayingFieldView playingFieldView12 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView12, "$view");
                playingFieldView12.setStage(37);
                return;
            case 12:
                PlayingFieldView playingFieldView13 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView13, "$view");
                playingFieldView13.setStage(39);
                return;
            case 13:
                PlayingFieldView playingFieldView14 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView14, "$view");
                playingFieldView14.setStage(40);
                return;
            case 14:
                PlayingFieldView playingFieldView15 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView15, "$view");
                playingFieldView15.setStage(42);
                return;
            case 15:
                PlayingFieldView playingFieldView16 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView16, "$view");
                playingFieldView16.setStage(44);
                return;
            case 16:
                PlayingFieldView playingFieldView17 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView17, "$view");
                playingFieldView17.setStage(46);
                return;
            case 17:
                PlayingFieldView playingFieldView18 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView18, "$view");
                playingFieldView18.setStage(48);
                return;
            case 18:
                PlayingFieldView playingFieldView19 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView19, "$view");
                playingFieldView19.setStage(31);
                return;
            case 19:
                PlayingFieldView playingFieldView20 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView20, "$view");
                playingFieldView20.setStage(51);
                return;
            case 20:
                PlayingFieldView playingFieldView21 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView21, "$view");
                playingFieldView21.setStage(53);
                // Code 20 is the only branch that logs, and it writes an empty message after
                // moving to stage 53.
                Logger.tree.log("");
                return;
            case 21:
                PlayingFieldView playingFieldView22 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView22, "$view");
                playingFieldView22.setStage(32);
                return;
            case 22:
                PlayingFieldView playingFieldView23 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView23, "$view");
                playingFieldView23.setStage(34);
                return;
            case 23:
                PlayingFieldView playingFieldView24 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView24, "$view");
                playingFieldView24.setStage(36);
                return;
            // Codes 24 and above and every negative code end here with stage 38, the one stage in
            // 30 to 53 that no numbered case sets.
            default:
                PlayingFieldView playingFieldView25 = this.view;
                Intrinsics.checkNotNullParameter(playingFieldView25, "$view");
                playingFieldView25.setStage(38);
                return;
        }
    }
}
