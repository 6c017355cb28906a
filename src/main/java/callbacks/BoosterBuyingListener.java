package callbacks;

/**
 * The two choices of DialogBoosterBuying; the dialog calls one, then dismisses itself.
 */
public interface BoosterBuyingListener {
    void onWatchAd();
    void onBuyWithCoins();
}
