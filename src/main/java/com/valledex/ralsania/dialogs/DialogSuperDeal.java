/*
 * Shows the offer as a frameless, full-screen transparent dialog whose layout is inflated without
 * being attached to the container. Once the view exists, touches on its root go to a
 * SuperDealCloseAction built with this dialog and its context. The store button follows the
 * navigation action to the store dialog.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;

import app.dialogs.SuperDealCloseAction;

/**
 * The weekly special offer (the coin and booster set "sets_1"); it is bought in the store.
 * Swiping dismisses it.
 */
public class DialogSuperDeal extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog window is built, or the
        // frameless fullscreen style is not applied.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_super_deal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(new SuperDealCloseAction(this, requireContext()));
        view.findViewById(R.id.btnToStore).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_dialogSuperDeal_to_storeDialog, null));
    }
}
