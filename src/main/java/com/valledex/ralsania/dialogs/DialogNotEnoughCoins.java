/*
 * Shows a frameless, transparent dialog whose focused view sends key events to the shared booster
 * key listener. The store button navigates to the store with the numsGame flag set, and both
 * buttons then close the dialog.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;

import input.BoosterKeyListeners;

/**
 * Shown when a booster costs more coins than the player has; offers the way to the store.
 */
public class DialogNotEnoughCoins extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog and its view are built, so the frameless
        // transparent theme applies to them.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_not_enough_coins, container, false);
        // The view must be focusable in touch mode and hold focus, or the key listener below gets
        // no key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(BoosterKeyListeners.instance);
        view.findViewById(R.id.btnStoreNotEnoughCoins).setOnClickListener(this);
        view.findViewById(R.id.btnCloseNotEnoughCoins).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStoreNotEnoughCoins) {
            Bundle args = new Bundle();
            // The store returns to the numbers game when it closes.
            args.putBoolean("numsGame", true);
            NavHostFragment.findNavController(this).navigate(R.id.storeDialog, args);
        }
        // Reached after either button, so the store button navigates first and then closes this
        // dialog, while the close button only dismisses it.
        dismiss();
    }
}
