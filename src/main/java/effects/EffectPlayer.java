package effects;

import android.view.View;

import game.GameView;
import settings.GameData;

/**
 * Built with (GameData, GameView) it is the 9x9 game's session: the store shared by presenter,
 * board and trays. Built with (int) it is the booster badge pop of play(View).
 */
public class EffectPlayer {
    public Object data;

    public EffectPlayer(GameData data, GameView view) {
        this.data = data;
    }

    public EffectPlayer(int kind) {
    }

    public int getDelta() {
        return ((GameData) data).getDelta();
    }

    public void setDelta(int delta) {
        ((GameData) data).setDelta(delta);
    }

    // Pops the view up and back, twice.
    public void play(View v) {
        v.animate().cancel();
        v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(150).withEndAction(() ->
                v.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(() ->
                        v.animate().scaleX(1.15f).scaleY(1.15f).setDuration(150).withEndAction(() ->
                                v.animate().scaleX(1f).scaleY(1f).setDuration(150))));
    }
}
