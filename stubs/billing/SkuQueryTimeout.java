// Stand-in for the Play Billing library's SKU query timeout.
package billing;

public class SkuQueryTimeout implements Runnable {
    public final SkuDetailsListener listener;

    public SkuQueryTimeout(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductsLoaded(Outcomes.TIMEOUT, null);
    }
}
