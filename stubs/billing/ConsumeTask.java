// Stand-in for two Play Billing library calls under one name: with SkuDetails it is the legacy
// buy-intent call (returns the Bundle), with a ConsumeRequest it consumes a purchase token and
// posts the result to the listener.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class ConsumeTask implements Callable<Object> {
    public final PlayStoreClient client;
    public final SkuDetails skuDetails;
    public final String type;
    public final ConsumeRequest request;
    public final ConsumeListener listener;

    public ConsumeTask(PlayStoreClient client, SkuDetails skuDetails, String type) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.type = type;
        this.request = null;
        this.listener = null;
    }

    public ConsumeTask(PlayStoreClient client, ConsumeRequest request, ConsumeListener listener) {
        this.client = client;
        this.skuDetails = null;
        this.type = null;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (request == null) {
            return StoreBackend.getBuyIntent(client, skuDetails.getSku(), type);
        }
        String token = request.purchaseToken;
        int code = StoreBackend.consume(token);
        BillingOutcome result = new BillingOutcome(code, code == 0 ? "" : "Error consuming purchase.");
        client.handler.post(() -> listener.onConsumeResponse(result, token));
        return null;
    }
}
