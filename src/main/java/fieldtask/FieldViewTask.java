/*
 * Runnable that applies one preset animation frame to a PlayingFieldView, picking the frame from a
 * fixed table keyed by the index given at construction. Each run makes exactly one
 * setAnimationFrame call, and index 20 also clears the view's animatedLines and animatedSectors.
 * The task keeps no state beyond the index and the view, so running the same instance again
 * repeats the same effect.
 */
package fieldtask;

import com.valledex.ralsania.ralsaNia.playingfield.PlayingFieldView;

import kotlin.jvm.internal.Intrinsics;

public final class FieldViewTask implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 23, negatives included, falls to
     * the default branch.
     */
    public final int index;
    /**
     * Target view; the constructor accepts null, and the null check happens only when run
     * executes.
     */
    public final PlayingFieldView view;

    @Override
    public final void run() {
        // Index to frame: 0 to 4 give 40, 42, 44, 46, 48; 5 gives 31; 6 and 7 give 51 and 53; 8 to
        // 11 give 32, 34, 36, 38; 12 gives 30; 13 to 17 give 41, 43, 45, 47, 49; 18 and 19 give 50
        // and 52; 21 to 23 give 33, 35, 37; everything else gives 39. Each branch ends in break,
        // so exactly one frame is set per run.
        switch (index) {
            case 0:
                PlayingFieldView playingFieldView = view;
                // Kotlin's Intrinsics.checkNotNullParameter throws if the view is null, so a null
                // view fails here before any frame is set; every branch repeats this check.
                Intrinsics.checkNotNullParameter(playingFieldView, "$view");
                playingFieldView.setAnimationFrame(40);
                break;
            case 1:
                PlayingFieldView playingFieldView2 = view;
                Intrinsics.checkNotNullParameter(playingFieldView2, "$view");
                playingFieldView2.setAnimationFrame(42);
                break;
            case 2:
                PlayingFieldView playingFieldView3 = view;
                Intrinsics.checkNotNullParameter(playingFieldView3, "$view");
                playingFieldView3.setAnimationFrame(44);
                break;
            case 3:
                PlayingFieldView playingFieldView4 = view;
                Intrinsics.checkNotNullParameter(playingFieldView4, "$view");
                playingFieldView4.setAnimationFrame(46);
                break;
            case 4:
                PlayingFieldView playingFieldView5 = view;
                Intrinsics.checkNotNullParameter(playingFieldView5, "$view");
                playingFieldView5.setAnimationFrame(48);
                break;
            case 5:
                PlayingFieldView playingFieldView6 = view;
                Intrinsics.checkNotNullParameter(playingFieldView6, "$view");
                playingFieldView6.setAnimationFrame(31);
                break;
            case 6:
                PlayingFieldView playingFieldView7 = view;
                Intrinsics.checkNotNullParameter(playingFieldView7, "$view");
                playingFieldView7.setAnimationFrame(51);
                break;
            case 7:
                PlayingFieldView playingFieldView8 = view;
                Intrinsics.checkNotNullParameter(playingFieldView8, "$view");
                playingFieldView8.setAnimationFrame(53);
                break;
            case 8:
                PlayingFieldView playingFieldView9 = view;
                Intrinsics.checkNotNullParameter(playingFieldView9, "$view");
                playingFieldView9.setAnimationFrame(32);
                break;
            case 9:
                PlayingFieldView playingFieldView10 = view;
                Intrinsics.checkNotNullParameter(playingFieldView10, "$view");
                playingFieldView10.setAnimationFrame(34);
                break;
            case 10:
                PlayingFieldView playingFieldView11 = view;
                Intrinsics.checkNotNullParameter(playingFieldView11, "$view");
                playingFieldView11.setAnimationFrame(36);
                break;
            case 11:
                PlayingFieldView playingFieldView12 = view;
                Intrinsics.checkNotNullParameter(playingFieldView12, "$view");
                playingFieldView12.setAnimationFrame(38);
                break;
            case 12:
                PlayingFieldView playingFieldView13 = view;
                Intrinsics.checkNotNullParameter(playingFieldView13, "$view");
                playingFieldView13.setAnimationFrame(30);
                break;
            case 13:
                PlayingFieldView playingFieldView14 = view;
                Intrinsics.checkNotNullParameter(playingFieldView14, "$view");
                playingFieldView14.setAnimationFrame(41);
                break;
            case 14:
                PlayingFieldView playingFieldView15 = view;
                Intrinsics.checkNotNullParameter(playingFieldView15, "$view");
                playingFieldView15.setAnimationFrame(43);
                break;
            case 15:
                PlayingFieldView playingFieldView16 = view;
                Intrinsics.checkNotNullParameter(playingFieldView16, "$view");
                playingFieldView16.setAnimationFrame(45);
                break;
            case 16:
                PlayingFieldView playingFieldView17 = view;
                Intrinsics.checkNotNullParameter(playingFieldView17, "$view");
                playingFieldView17.setAnimationFrame(47);
                break;
            case 17:
                PlayingFieldView playingFieldView18 = view;
                Intrinsics.checkNotNullParameter(playingFieldView18, "$view");
                playingFieldView18.setAnimationFrame(49);
                break;
            case 18:
                PlayingFieldView playingFieldView19 = view;
                Intrinsics.checkNotNullParameter(playingFieldView19, "$view");
                playingFieldView19.setAnimationFrame(50);
                break;
            case 19:
                PlayingFieldView playingFieldView20 = view;
                Intrinsics.checkNotNullParameter(playingFieldView20, "$view");
                playingFieldView20.setAnimationFrame(52);
                break;
            // Index 20 is the only branch that does more than set a frame: it sets frame 0 and
            // then nulls both animated collections on the view.
            case 20:
                PlayingFieldView playingFieldView21 = view;
                Intrinsics.checkNotNullParameter(playingFieldView21, "$view");
                playingFieldView21.setAnimationFrame(0);
                // Clearing these after the frame change leaves the view at frame 0 with no lines
                // or sectors attached; the other branches leave both fields untouched.
                playingFieldView21.animatedLines = null;
                playingFieldView21.animatedSectors = null;
                break;
            case 21:
                PlayingFieldView playingFieldView22 = view;
                Intrinsics.checkNotNullParameter(playingFieldView22, "$view");
                playingFieldView22.setAnimationFrame(33);
                break;
            case 22:
                PlayingFieldView playingFieldView23 = view;
                Intrinsics.checkNotNullParameter(playingFieldView23, "$view");
                playingFieldView23.setAnimationFrame(35);
                break;
            case 23:
                PlayingFieldView playingFieldView24 = view;
                Intrinsics.checkNotNullParameter(playingFieldView24, "$view");
                playingFieldView24.setAnimationFrame(37);
                break;
            // Catches every index not listed above, so index 24 or index -1 both set frame 39
            // rather than failing.
            default:
                PlayingFieldView playingFieldView25 = view;
                Intrinsics.checkNotNullParameter(playingFieldView25, "$view");
                playingFieldView25.setAnimationFrame(39);
                break;
        }
    }

    /**
     * Stores both arguments as given with no validation; the parameter order is view first, then
     * index.
     */
    public FieldViewTask(PlayingFieldView view, int i) {
        this.index = i;
        this.view = view;
    }
}
