/*
 * Keeps three parallel lists, names, scores and tiebreaks, ordered ascending by score then
 * tiebreak through add.
 */
package fieldtask;

import java.util.ArrayList;
import java.util.List;

public class ScoreTable {
    public final List<Integer> names;
    public final List<Double> scores;
    public final List<Double> tiebreaks;

    private ScoreTable() {
        this.names = new ArrayList();
        this.tiebreaks = new ArrayList();
        this.scores = new ArrayList();
    }

    /**
     * The int argument is ignored; both constructors give three empty lists.
     */
    public ScoreTable(int i) {
        this();
    }

    // Inserts the entry before the first one with a higher score, or an equal score and a higher tiebreak.
    public ScoreTable add(int name, double d, double d2) {
        // Example: with scores 1 and 3, adding score 2 stops at i 1; an exact tie on both values
        // goes after existing ties.
        int i = 0;
        while (i < this.names.size()) {
            double d3 = (Double) ((List) this.scores).get(i);
            double d4 = (Double) ((List) this.tiebreaks).get(i);
            if (d < d3 || (d3 == d && d2 < d4)) {
                break;
            }
            i++;
        }
        ((List) this.names).add(i, name);
        ((List) this.scores).add(i, Double.valueOf(d));
        ((List) this.tiebreaks).add(i, Double.valueOf(d2));
        return this;
    }
}
