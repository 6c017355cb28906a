/*
 * Builds one carousel page: newInstance puts the page position in the arguments and hands over the
 * listener, onCreate builds a listener from the parent start screen when none was handed over, and
 * onCreateView shows the logo for that position and wires the Play button to a ClickActionListener
 * for this page.
 */
package pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.fragments.StartScreenFragment;

import app.ui.listeners.ClickActionListener;
import app.ui.listeners.MultiCallbackListener;

/**
 * One page of the game carousel: the game's logo and its Play button.
 */
public class GamePageFragment extends Fragment {

    /**
     * Indexed by the position argument, so positions run 0 to 2.
     */
    static final int[] LOGOS = {R.drawable.logo_ralsania, R.drawable.logo_magic_nums, R.drawable.logo_magic_colours};

    public MultiCallbackListener listener;

    /**
     * The position goes in the arguments and so survives recreation by the system; the listener is
     * a plain field and does not.
     */
    public static GamePageFragment newInstance(int position, MultiCallbackListener listener) {
        GamePageFragment fragment = new GamePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page restored by the pager has lost its listener; the start screen is its parent
        if (listener == null) {
            listener = new MultiCallbackListener((StartScreenFragment) getParentFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_page, container, false);
        ((ImageView) view.findViewById(R.id.ivGameLogo)).setImageResource(LOGOS[requireArguments().getInt("position")]);
        view.findViewById(R.id.btnPlay).setOnClickListener(new ClickActionListener(this));
        return view;
    }
}
