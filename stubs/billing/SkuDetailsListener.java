// Stand-in for the Play Billing library's SkuDetailsResponseListener.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onProductsLoaded(BillingOutcome result, List<SkuDetails> details);
}
