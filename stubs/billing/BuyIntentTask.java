// Stand-in for the Play Billing library's buy-intent call: asks the in-memory StoreBackend.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    public final PlayStoreClient client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String type;

    /**
     * Drops params and extras, which the library passes on to the Play Store service.
     */
    public BuyIntentTask(PlayStoreClient client, int apiVersion, SkuDetails skuDetails, String type, FlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return StoreBackend.getBuyIntent(client, skuDetails.getSku(), type);
    }
}
