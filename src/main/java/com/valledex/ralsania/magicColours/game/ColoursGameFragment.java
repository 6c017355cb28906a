package com.valledex.ralsania.magicColours.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;

import com.valledex.ralsania.R;

public class ColoursGameFragment extends n_2 {

    @Override
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the returned view is not added to container here.
        return inflater.inflate(R.layout.fragment_colours_game, container, false);
    }
}
