// Stand-in for the Play Billing library's BillingClientStateListener.
package billing;

public interface SetupListener {
    void onSetupFinished(BillingOutcome result);
}
