// Stand-in for the Play Billing library's BillingClientImpl: "binds" to the in-memory StoreBackend
// instead of the Play Store service. Results reach the app on the main looper.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PlayStoreClient extends StoreClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    public final Context context;
    public final Handler handler;
    public final PurchasesListener purchasesListener;
    public final String libraryVersion = "4.0.0";
    public boolean supportsSubscriptions;
    public boolean supportsExtraParams;
    public boolean supportsMultiItem;
    public boolean supportsApi9;
    public boolean supportsApi15;
    public boolean supportsOfferIdTokens;
    public boolean pendingPurchasesEnabled = true;
    private int state = DISCONNECTED;

    public PlayStoreClient(Context context, PurchasesListener listener) {
        this.context = context;
        this.purchasesListener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void startConnection(SetupListener listener) {
        if (!StoreBackend.billingAvailable) {
            handler.post(() -> listener.onSetupFinished(Outcomes.BILLING_UNAVAILABLE));
            return;
        }
        int api = StoreBackend.apiLevel;
        supportsExtraParams = api >= 6;
        supportsApi9 = api >= 9;
        supportsOfferIdTokens = api >= 12;
        supportsMultiItem = api >= 14;
        supportsApi15 = api >= 15;
        supportsSubscriptions = StoreBackend.subscriptionsSupported;
        state = CONNECTED;
        handler.post(() -> listener.onSetupFinished(Outcomes.OK));
    }

    @Override
    public void endConnection() {
        state = CLOSED;
    }

    /** The connection is lost as soon as the service becomes unavailable. */
    @Override
    public boolean isReady() {
        return state == CONNECTED && StoreBackend.billingAvailable;
    }

    /**
     * Runs the task at once on the calling thread (there is no service to wait for), so the
     * timeout never fires; returns null when the client is closed.
     */
    public <T> Future<T> submit(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler callbackHandler) {
        if (state == CLOSED) {
            return null;
        }
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    public Handler callbackHandler() {
        return Looper.myLooper() == null ? handler : new Handler(Looper.myLooper());
    }

    public BillingOutcome currentFailure() {
        return state == DISCONNECTED || state == CLOSED ? Outcomes.DISCONNECTED : Outcomes.ERROR;
    }

    public void deliverResult(BillingOutcome result) {
        purchasesListener.onPurchasesUpdated(result, null);
    }
}
