// Stand-in for the Play Store billing service: an in-memory store. It answers a SKU query from the
// ids it is asked for, and every purchase comes back user-cancelled (unpaid) unless a test's own
// call to approvePurchase approves it.
package billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreBackend {
    static boolean billingAvailable = true;
    static boolean subscriptionsSupported = true;
    static int apiLevel = 16;
    private static final Map<String, String> queriedTypes = new HashMap<>();
    private static final Set<String> approved = new HashSet<>();
    private static final Set<String> owned = new HashSet<>();
    private static final Set<String> consumed = new HashSet<>();
    private static int orders;

    /** Test hook: the next purchase of this SKU is paid. */
    public static void approvePurchase(String sku) {
        approved.add(sku);
    }

    /**
     * Test hook: false makes every new connection fail with BILLING_UNAVAILABLE and drops the
     * connections already made.
     */
    public static void setBillingAvailable(boolean available) {
        billingAvailable = available;
    }

    public static Set<String> ownedTokens() {
        return Collections.unmodifiableSet(owned);
    }

    public static Set<String> consumedTokens() {
        return Collections.unmodifiableSet(consumed);
    }

    public static void reset() {
        billingAvailable = true;
        queriedTypes.clear();
        approved.clear();
        owned.clear();
        consumed.clear();
    }

    static List<String> getSkuDetails(String type, List<String> ids) throws JSONException {
        List<String> answers = new ArrayList<>();
        for (String id : ids) {
            queriedTypes.put(id, type);
            answers.add(new JSONObject().put("productId", id).put("type", type).put("title", id)
                    .put("description", "").put("skuDetailsToken", "stub-" + id).toString());
        }
        return answers;
    }

    /** The buy intent for a queried SKU; the outcome of the purchase is posted to the client. */
    static Bundle getBuyIntent(PlayStoreClient client, String sku, String type) {
        Bundle bundle = new Bundle();
        if (type == null || !type.equals(queriedTypes.get(sku))) {
            bundle.putInt("RESPONSE_CODE", Outcomes.ITEM_UNAVAILABLE.responseCode);
            return bundle;
        }
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.context, 0,
                new Intent(client.context, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        if (!approved.remove(sku)) {
            client.handler.post(() -> client.deliverResult(Outcomes.USER_CANCELED));
            return bundle;
        }
        orders++;
        String token = "stub-token-" + orders;
        try {
            Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA.stub-" + orders)
                    .put("packageName", client.context.getPackageName()).put("productId", sku)
                    .put("productIds", new JSONArray().put(sku)).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("purchaseToken", token).put("quantity", 1)
                    .put("acknowledged", false).toString(), "");
            owned.add(token);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            client.handler.post(() -> client.purchasesListener.onPurchasesUpdated(Outcomes.OK, purchases));
        } catch (JSONException e) {
            client.handler.post(() -> client.deliverResult(Outcomes.ERROR));
        }
        return bundle;
    }

    static int consume(String token) {
        if (token == null || token.isEmpty()) {
            return 5;
        }
        if (!owned.contains(token) || !consumed.add(token)) {
            return 8;
        }
        return 0;
    }
}
