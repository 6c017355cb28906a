/*
 * Supplies the screen for the colours game by inflating its layout; the fragment holds no state
 * and attaches no listeners or game logic of its own.
 */
package com.valledex.ralsania.magicColours.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valledex.ralsania.R;

public class ColoursGameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_colours_game, container, false);
    }
}
