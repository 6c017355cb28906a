/*
 * Supplies the game carousel with its three pages, each a GamePageFragment built from its position
 * and the one listener; the FragmentStatePagerAdapter base creates and destroys those fragments as
 * the user swipes.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.listeners.MultiCallbackListener;

import pages.GamePageFragment;

/**
 * The carousel's pages: 0 the block game, 1 the numbers game, 2 the colours game.
 */
public class GameTypePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Handed to every page fragment getItem creates, so all three pages report to the same
     * listener.
     */
    public final MultiCallbackListener listener;

    public GameTypePagerAdapter(FragmentManager fm, MultiCallbackListener listener) {
        // With this behaviour only the current page reaches the resumed state; off-screen pages
        // stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at three, so getItem is only asked for positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return GamePageFragment.newInstance(position, listener);
    }
}
