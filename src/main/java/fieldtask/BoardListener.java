/*
 * Callback contract for board events: finish, reset, new field, and results.
 */
package fieldtask;

public interface BoardListener {
    void onFinish();

    void onReset();

    void setPlayingField(PlayingField field);

    void showResult(CompleteLines lineSectors, ScoreTable result);
}
