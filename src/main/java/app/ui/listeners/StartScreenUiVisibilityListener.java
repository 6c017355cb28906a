package app.ui.listeners;

import android.view.View;

/**
 * Whenever bit 4 is clear in the reported visibility, this re-applies the fixed flags, so the
 * system bars hide again.
 */
public final class StartScreenUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View decorView;

    public StartScreenUiVisibilityListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Restore immersive full screen once the system bars become visible again
        if ((visibility & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }
}
