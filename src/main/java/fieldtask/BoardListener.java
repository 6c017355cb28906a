package fieldtask;

import androidx.appcompat.widget.n_2;

/**
 * PlayingField holds an implementation of this in its listener field.
 */
public interface BoardListener {
    void onFinish();

    void onReset();

    void setPlayingField(PlayingField field);

    void showResult(n_2 lineSectors, ScoreTable result);
}
