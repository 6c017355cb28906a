// Stand-in for the Play Billing library's SKU details query: asks the in-memory StoreBackend and
// posts the details to the listener on the client's handler.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SkuQueryTask implements Callable<Object> {
    public final PlayStoreClient client;
    public final String type;
    public final List<SkuEntry> entries;
    public final SkuDetailsListener listener;

    public SkuQueryTask(PlayStoreClient client, String type, ArrayList<SkuEntry> entries, SkuDetailsListener listener) {
        this.client = client;
        this.type = type;
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        List<String> ids = new ArrayList<>();
        for (SkuEntry entry : entries) {
            ids.add(entry.sku);
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String json : StoreBackend.getSkuDetails(type, ids)) {
            details.add(new SkuDetails(json));
        }
        client.handler.post(() -> listener.onProductsLoaded(Outcomes.OK, details));
        return null;
    }
}
