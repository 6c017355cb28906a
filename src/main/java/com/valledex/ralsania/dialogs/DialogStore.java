/*
 * Builds the store from a view binding and shows its progress bar while a Play Store billing
 * connection is opened through the shared BillingManager. Coin packs and the set are bought by
 * passing a product id string to launchBillingFlow. The four ad buttons each show a rewarded ad
 * tagged with a booster key, and touches stay blocked until the ad callbacks finish. The billing
 * connection is ended when the fragment is destroyed, and coins are credited through
 * SharedPreferencesSettings.
 */
package com.valledex.ralsania.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valledex.ralsania.R;

import animation.AnimatedScoreCounter;
import app.ralsania.BillingManager;
import app.ralsania.InAppSkuQueryListener;
import app.ralsania.RewardedAdManager;
import app.ralsania.RewardedContentCallback;
import app.tasks.BoundCallback;
import app.ui.listeners.ClickActionListener;
import app.ui.listeners.MultiCallbackListener;
import billing.PlayStoreClient;
import boosters.BoosterInventory;
import databinding.DialogStoreBinding;
import effects.EffectPlayer;
import settings.GameData;
import settings.SharedPreferencesSettings;

/**
 * The store: five coin packs and the booster set are bought through billing once the products are
 * loaded; four buttons give boosters for a rewarded ad.
 */
public class DialogStore extends DialogFragment implements View.OnClickListener {

    public static final int DIALOG_ID = 2;
    public DialogStoreBinding binding;
    public NavController navController;
    /**
     * True only when the caller passed numsGame as true, as DialogNotEnoughCoins does; missing
     * arguments give false.
     */
    public boolean fromNumsGame;
    public AnimatedScoreCounter notifier;
    public BoosterInventory boosters;
    public EffectPlayer effects;
    public RewardedAdManager rewardedAdManager;
    /**
     * Reset to false each time a rewarded ad is actually shown.
     */
    public boolean skipNextCombo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Fullscreen_Transparent);
        fromNumsGame = getArguments() != null && getArguments().getBoolean("numsGame");
        rewardedAdManager = RewardedAdManager.getInstance(requireContext());
        notifier = new AnimatedScoreCounter<>(requireActivity());
        boosters = new BoosterInventory(1);
        effects = new EffectPlayer(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogStoreBinding.inflate(inflater, container, false);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The overlay starts hidden; showRewardedAd shows it to cover the store while an ad is
        // running.
        binding.loadingOverlay.setVisibility(View.INVISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The controller comes from the parent fragment's view, so this dialog must be shown as a
        // child of a fragment whose view exists, or this line throws.
        navController = Navigation.findNavController(getParentFragment().requireView());
        binding.closeButton.setOnClickListener(new ClickActionListener(this));
        binding.hintAdButton.setOnClickListener(this);
        binding.undoAdButton.setOnClickListener(this);
        binding.changeAdButton.setOnClickListener(this);
        binding.comboAdButton.setOnClickListener(this);

        // The item buttons stay inert until MultiCallback.onProductsLoaded wires them.
        if (BillingManager.instance == null) {
            // The manager is one shared instance created on first use. Each store view replaces
            // its purchase callback and client, so purchases report to the most recently created
            // dialog.
            BillingManager.instance = new BillingManager();
        }
        BillingManager manager = BillingManager.instance;
        manager.billingFlow = new BoundCallback(manager, new PurchaseHandler(this));
        manager.billingClient = new PlayStoreClient(requireContext(), manager.billingFlow);
        // The connection is started only after billingFlow and billingClient are in place on the
        // manager, which is passed to the query listener.
        manager.billingClient.startConnection(new InAppSkuQueryListener(manager, new BillingListener(this)));
    }

    @Override
    public void onClick(View v) {
        // Each purchase button passes a fixed product id string straight to the billing flow; a
        // view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.firstItemButton:
                BillingManager.instance.launchBillingFlow("1000", requireActivity());
                break;
            case R.id.secondItemButton:
                BillingManager.instance.launchBillingFlow("2800", requireActivity());
                break;
            case R.id.thirdItemButton:
                BillingManager.instance.launchBillingFlow("3500", requireActivity());
                break;
            case R.id.fourthItemButton:
                BillingManager.instance.launchBillingFlow("4400", requireActivity());
                break;
            case R.id.fifthItemButton:
                BillingManager.instance.launchBillingFlow("5500", requireActivity());
                break;
            case R.id.extraItemButton:
                BillingManager.instance.launchBillingFlow("sets_1", requireActivity());
                break;
            case R.id.hintAdButton:
                showRewardedAd("boostersHint");
                break;
            case R.id.undoAdButton:
                showRewardedAd("boostersUndo");
                break;
            case R.id.changeAdButton:
                showRewardedAd("boostersChange");
                break;
            case R.id.comboAdButton:
                showRewardedAd("boostersCombo");
                break;
        }
    }

    /** BoundCallback.onRewarded credits the boosters and releases the overlay when the ad closes. */
    private void showRewardedAd(String key) {
        // The overlay and FLAG_NOT_TOUCHABLE on the activity window together block every touch
        // while the ad runs, so both must be lifted on every path out.
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        RewardedAdManager manager = rewardedAdManager;
        if (manager.rewardedAd != null) {
            skipNextCombo = false;
            manager.rewardedAd.show(requireActivity(), new MultiCallbackListener(manager));
            manager.rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(manager, new BoundCallback(this, key)));
            return;
        }
        // With no loaded ad, both blockers are lifted at once and a no-connection toast replaces
        // the ad.
        binding.loadingOverlay.setVisibility(View.INVISIBLE);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        notifier.showToast(requireActivity(), getString(R.string.no_internet_connection), 0);
    }

    public void addCoins(int amount) {
        // A new settings object is made on each call, so the coin total is read from and written
        // to shared preferences rather than kept in this dialog.
        new SharedPreferencesSettings(requireContext()).addCoins(amount);
    }

    public GameData getSettings() {
        return new SharedPreferencesSettings(requireContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a dialog destroyed before onViewCreated created the manager or its
        // client.
        if (BillingManager.instance != null && BillingManager.instance.billingClient != null) {
            BillingManager.instance.billingClient.endConnection();
        }
    }

    /**
     * Holds only a back reference to the dialog; it is given to InAppSkuQueryListener when the
     * connection starts.
     */
    public static final class BillingListener implements BillingManager.ConnectionListener {
        public final DialogStore dialogStore;

        public BillingListener(DialogStore dialogStore) {
            this.dialogStore = dialogStore;
        }
    }

    /**
     * Holds only a back reference to the dialog; it is wrapped in the manager's BoundCallback as
     * the purchase side of the billing flow.
     */
    public static final class PurchaseHandler implements BillingManager.PurchaseListener {
        public final DialogStore dialogStore;

        public PurchaseHandler(DialogStore dialogStore) {
            this.dialogStore = dialogStore;
        }
    }
}
