/*
 * Once store setup reports response code 0, queries the store for in-app details of each SKU in
 * BillingManager.supportedSkus and routes the answer to a MultiCallback wrapping the connection
 * listener. The query runs as a SkuQueryTask submitted to the client with a 30000 ms limit and a
 * SkuQueryTimeout handler. If the client isn't ready or submit returns null, a failure outcome
 * goes to the same callback at once with no product list. A non-zero setup result returns early,
 * so no callback fires.
 */
package app.ralsania;

import android.text.TextUtils;

import app.dialogs.MultiCallback;

import billing.BillingOutcome;
import billing.Outcomes;
import billing.PlayStoreClient;
import billing.SetupListener;
import billing.SkuEntry;
import billing.SkuQueryTask;
import billing.SkuQueryTimeout;
import billing.StoreClient;

import billinglog.BillingLog;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class InAppSkuQueryListener implements SetupListener {
    public final BillingManager billingManager;
    public final BillingManager.ConnectionListener listener;

    public InAppSkuQueryListener(BillingManager billingManager, BillingManager.ConnectionListener listener) {
        this.billingManager = billingManager;
        this.listener = listener;
    }
    @Override
    public void onSetupFinished(BillingOutcome billingResult) {

        if (!(billingResult.responseCode == 0)) {
            return;
        }
        BillingManager manager = billingManager;
        BillingManager.ConnectionListener connectionListener = listener;

        // Copies the manager's list so this query works on its own snapshot of the ids.
        ArrayList<String> supportedSkus=new ArrayList<>(manager.supportedSkus);
        StoreClient billingClientBase=manager.billingClient;
        MultiCallback taskCompletionListener=new MultiCallback(connectionListener);
        String type = "inapp";
            PlayStoreClient clientBase=(PlayStoreClient)billingClientBase;

            BillingOutcome result;
            if (!clientBase.isReady()) {

                result = Outcomes.DISCONNECTED;
            } else if (TextUtils.isEmpty(type)) {
                BillingLog.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = Outcomes.EMPTY_SKU_TYPE;
            } else {

                ArrayList<SkuEntry> arrayList3 = new ArrayList<>();

                {
                    for (String sku:supportedSkus) {

                        // A null or empty SKU id throws IllegalArgumentException out of
                        // onSetupFinished, and no callback is made.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }else
                        arrayList3.add(new SkuEntry(sku));
                    }
                }

                Future<?> future=clientBase.submit(new SkuQueryTask(clientBase, type, arrayList3, taskCompletionListener), 30000L,new SkuQueryTimeout(taskCompletionListener), clientBase.callbackHandler());
                // A non-null future means the task was queued and reports through
                // taskCompletionListener itself. Null means submit failed, and currentFailure
                // supplies the outcome.
                if (future!=null) {
                   return;
                }


                result = clientBase.currentFailure();
            }
        taskCompletionListener.onProductsLoaded(result, null);

    }

}
