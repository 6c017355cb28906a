/*
 * Shows a frameless fullscreen dialog that offers one booster for purchase, either by watching an
 * ad or by paying coins, and reports the choice to a BoosterBuyingListener. The caller passes the
 * listener and booster type to the constructor, and onCreate may replace the type with the
 * "buyBooster" argument. onCreateView looks up every required child view and builds the binding.
 * onViewCreated then uses that binding to pick the booster image and wire the two text labels to
 * onClick. Key events go to BoosterKeyListeners, and touches on the root go to a
 * BoosterTouchListener built with this dialog.
 */
package com.valledex.ralsania.magicNums.dialogs;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.valledex.ralsania.R;

import databinding.DialogBoosterBuyingBinding;
import input.BoosterKeyListeners;
import input.BoosterTouchListener;
import callbacks.BoosterBuyingListener;
import androidx.viewbinding.ViewBindings;

public class DialogBoosterBuying extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read in onViewCreated, so onViewCreated relies on onCreateView
     * having returned normally.
     */
    public DialogBoosterBuyingBinding binding;
    /**
     * Receives onWatchAd or onBuyWithCoins from onClick; only the two-argument constructor sets
     * it, so an instance made through the empty constructor holds null here.
     */
    public BoosterBuyingListener callback;
    /**
     * Matched in onViewCreated against "changeBooster", "hintBooster" and "undoBooster"; any other
     * string leaves the booster view's background as the layout defines it.
     */
    public String boosterType;

    /**
     * boosterType set here is replaced in onCreate when the arguments carry a "buyBooster" string.
     */
    public DialogBoosterBuying(BoosterBuyingListener callback, String boosterType) {
        this.callback = callback;
        this.boosterType = boosterType;
    }

    /**
     * Used when the system recreates the dialog, which then has no callback and closes.
     */
    public DialogBoosterBuying() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate ahead of onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        // Calling dismiss() does not end onCreate, so the argument check below still runs
        // afterwards.
        if (callback == null) {
            dismiss();
        }
        // Checking containsKey keeps the constructor's type when arguments exist but carry no
        // "buyBooster" entry.
        if (getArguments() != null && getArguments().containsKey("buyBooster")) {
            boosterType = getArguments().getString("buyBooster");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_booster_buying, container, false);
        // id always holds the resource currently being looked up, so the exception at the end
        // names the first one that returned null; for example, a missing chains view leaves id at
        // R.id.chains.
        int id = R.id.booster_type;
        // Each lookup runs only after the previous one succeeded, so the checks stop at the first
        // missing view.
        RelativeLayout boosterLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.booster_type);
        if (boosterLayout != null) {
            id = R.id.chains;
            LinearLayout chains = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chains);
            if (chains != null) {
                id = R.id.change_nums_amount;
                TextView changeNumsAmount = (TextView) ViewBindings.findChildViewById(view, R.id.change_nums_amount);
                if (changeNumsAmount != null) {
                    id = R.id.clTitle;
                    ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clTitle);
                    if (clTitle != null) {
                        id = R.id.ibBuyForAd;
                        ImageButton ibBuyForAd = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibBuyForAd);
                        if (ibBuyForAd != null) {
                            id = R.id.ibBuyForCoins;
                            ImageButton ibBuyForCoins = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibBuyForCoins);
                            if (ibBuyForCoins != null) {
                                id = R.id.imageView2;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                                if (imageView2 != null) {
                                    id = R.id.ivBackgroundTitle;
                                    ImageView ivBackgroundTitle = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.ivBackgroundTitle);
                                    if (ivBackgroundTitle != null) {
                                        id = R.id.progressBarDialogContinue;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view,
                                                R.id.progressBarDialogContinue);
                                        if (progressBar != null) {
                                            id = R.id.tvBuyBooster;
                                            TextView tvBuyBooster = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tvBuyBooster);
                                            if (tvBuyBooster != null) {
                                                id = R.id.tvBuyForAd;
                                                TextView tvBuyForAd = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvBuyForAd);
                                                if (tvBuyForAd != null) {
                                                    id = R.id.tvBuyForCoins;
                                                    TextView tvBuyForCoins = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvBuyForCoins);
                                                    if (tvBuyForCoins != null) {
                                                        // The cast requires the inflated layout's root to be
                                                        // a RelativeLayout; any other root type throws
                                                        // ClassCastException here.
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        // The binding is built only after all twelve
                                                        // children are found, so none of the views passed to
                                                        // it is null.
                                                        binding = new DialogBoosterBuyingBinding(root, boosterLayout,
                                                                chains, changeNumsAmount, clTitle, ibBuyForAd,
                                                                ibBuyForCoins, imageView2, ivBackgroundTitle,
                                                                progressBar, tvBuyBooster, tvBuyForAd, tvBuyForCoins);
                                                        // The root has to be focusable and focused to
                                                        // receive key events; without this the OnKeyListener
                                                        // set below would not fire.
                                                        root.setFocusableInTouchMode(true);
                                                        root.requestFocus();
                                                        root.setOnKeyListener(BoosterKeyListeners.instance);

                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name,
        // such as "com.valledex.ralsania:id/chains".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireContext() does not throw here, because the fragment is attached by the time
        // onViewCreated runs.
        binding.root.setOnTouchListener(new BoosterTouchListener(this, requireContext()));
        // Each known type swaps the booster view's background drawable, loaded with a null theme.
        switch (boosterType) {
            case "changeBooster": {
                Resources resources = getResources();
                binding.booster.setBackground(resources.getDrawable(R.drawable.boosters_change_nums, null));
                break;
            }
            case "hintBooster": {
                Resources resources = getResources();
                binding.booster.setBackground(resources.getDrawable(R.drawable.boosters_hint, null));
                break;
            }
            case "undoBooster": {
                Resources resources = getResources();
                binding.booster.setBackground(resources.getDrawable(R.drawable.boosters_undo, null));
                break;
            }
        }
        // onClick is registered on these two text labels only, which is why it switches on just
        // their ids.
        binding.tvBuyForAd.setOnClickListener(this);
        binding.tvBuyForCoins.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both branches call callback before dismiss(), so the listener hears the choice
        // first. Clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.tvBuyForAd:
                callback.onWatchAd();
                dismiss();
                break;
            case R.id.tvBuyForCoins:
                callback.onBuyWithCoins();
                dismiss();
                break;
        }
    }

}
