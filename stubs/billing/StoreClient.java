// Stand-in for the Play Billing library's BillingClient.
package billing;

public abstract class StoreClient {
    public abstract void startConnection(SetupListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();
}
