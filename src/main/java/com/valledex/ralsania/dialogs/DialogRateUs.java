/*
 * Shows a full-screen transparent rating dialog. Its Rate button is handed to a
 * ClickActionListener bound to this fragment, and its close button just dismisses the dialog.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.valledex.ralsania.R;

import app.ui.listeners.ClickActionListener;

/**
 * Asks the player to rate the game; Rate opens its store page.
 */
public class DialogRateUs extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listeners are attached here, after onCreateView has returned the inflated layout, so
        // findViewById can find both buttons.
        view.findViewById(R.id.btnRate).setOnClickListener(new ClickActionListener(this));
        view.findViewById(R.id.btnRateClose).setOnClickListener(v -> dismiss());
    }
}
