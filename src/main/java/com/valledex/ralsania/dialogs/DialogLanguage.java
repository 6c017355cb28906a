/*
 * Shows a frameless fullscreen dialog that lists three languages in a RecyclerView. onCreateView
 * builds the binding by finding each required view and fails with the id of the first one missing.
 * It also routes key events from the root to LanguageBackKeyListener. onViewCreated finds the nav
 * controller through the parent fragment and hands it to LanguageAdapter. Touches on the root are
 * handled by LanguageCloseAction.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.R;

import adapters.Language;
import adapters.LanguageAdapter;
import databinding.DialogLanguageBinding;

import app.dialogs.LanguageBackKeyListener;
import app.dialogs.LanguageCloseAction;

import java.util.ArrayList;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class DialogLanguage extends DialogFragment {

    public static final int DEFAULT_ARG = 0;
    public NavController navController;
    public DialogLanguageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_language, container, false);

        // every view is looked up by hand; the first missing one is reported by its id
        int id;
        missingId:
        {
            id = R.id.clTitle;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clTitle == null) {
                break missingId;
            }
            id = R.id.ivBackgroundSettingsStartScreen;
            ConstraintLayout ivBackgroundSettingsStartScreen = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (ivBackgroundSettingsStartScreen == null) {
                break missingId;
            }
            id = R.id.ivBackgroundTitleLanguages;
            ImageView ivBackgroundTitleLanguages = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBackgroundTitleLanguages == null) {
                break missingId;
            }
            id = R.id.llChains;
            LinearLayout llChains = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llChains == null) {
                break missingId;
            }
            // rootLayout is the inflated root cast to RelativeLayout; it goes to the binding
            // twice, as the root and as a named field.
            RelativeLayout rootLayout = (RelativeLayout) view;
            id = R.id.rvLanguageDialog;
            RecyclerView rvLanguageDialog = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvLanguageDialog == null) {
                break missingId;
            }
            // id is reassigned before each lookup, so the failure path below reports exactly the
            // view that was not found.
            id = R.id.tvTitleLanguage;
            TextView tvTitleLanguage = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitleLanguage == null) {
                break missingId;
            }

            binding = new DialogLanguageBinding(rootLayout, clTitle, ivBackgroundSettingsStartScreen,
                    ivBackgroundTitleLanguages, llChains, rootLayout, rvLanguageDialog, tvTitleLanguage);
            View rootView = binding.getRoot();
            // Focus in touch mode lets key events such as back reach LanguageBackKeyListener.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(LanguageBackKeyListener.INSTANCE);
            return binding.getRoot();
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        // The dialog already exists in onStart, so requireDialog only guards against misuse.
        requireDialog().getWindow().getDecorView().setSystemUiVisibility(5894);

        // shows the dialog
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on the parent fragment's view sitting inside the nav host; a null parent
        // fragment would throw here.
        navController = Navigation.findNavController(getParentFragment().requireView());

        binding.getRoot().setOnTouchListener(new LanguageCloseAction(this, requireContext()));

        // The list holds English, Ukrainian and Russian in that order, using the localized string
        // resources.
        ArrayList<Language> languagesList = new ArrayList<>();
        languagesList.add(new Language(getString(R.string.english)));
        languagesList.add(new Language(getString(R.string.ukrainian)));
        languagesList.add(new Language(getString(R.string.russian)));

        // This finds the same rvLanguageDialog view that the binding already holds.
        RecyclerView rvLanguages = view.findViewById(R.id.rvLanguageDialog);
        // Fixed size lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        rvLanguages.setHasFixedSize(true);

        // The adapter gets the nav controller, so rows can navigate without going back through
        // this dialog.
        LanguageAdapter rvLanguagesAdapter = new LanguageAdapter(requireContext(), languagesList, navController);
        LinearLayoutManager rvLanguagesLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

        rvLanguages.setAdapter(rvLanguagesAdapter);
        rvLanguages.setLayoutManager(rvLanguagesLayoutManager);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same frameless fullscreen transparent style as the game-over dialog, set before the
        // dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone, so the binding is used only between onCreateView and
        // onDestroyView.
        binding = null;
    }
}
