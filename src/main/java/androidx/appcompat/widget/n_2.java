package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The complete lines of a board: q holds each full y, r each full x.
 */
public class n_2 {
    public final List<Integer> q = new ArrayList<>();
    public final List<Integer> r = new ArrayList<>();

    public n_2(int i) {
    }
}
