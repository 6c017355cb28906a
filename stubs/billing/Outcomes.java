// Stand-in for the Play Billing library's fixed results.
package billing;

public final class Outcomes {
    public static final BillingOutcome OK = new BillingOutcome(0, "");
    public static final BillingOutcome USER_CANCELED = new BillingOutcome(1, "User canceled.");
    public static final BillingOutcome BILLING_UNAVAILABLE = new BillingOutcome(3, "Billing service unavailable on device.");
    public static final BillingOutcome ITEM_UNAVAILABLE = new BillingOutcome(4, "Item unavailable.");
    public static final BillingOutcome ERROR = new BillingOutcome(6, "Internal error.");
    public static final BillingOutcome DISCONNECTED = new BillingOutcome(-1, "Service connection is disconnected.");
    public static final BillingOutcome TIMEOUT = new BillingOutcome(-3, "Timeout communicating with service.");
    public static final BillingOutcome SUBSCRIPTIONS_UNSUPPORTED = new BillingOutcome(-2, "Client doesn't support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_UNSUPPORTED = new BillingOutcome(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_UNSUPPORTED = new BillingOutcome(-2, "Client doesn't support multi-item purchases.");
    public static final BillingOutcome OFFER_TOKENS_UNSUPPORTED = new BillingOutcome(-2, "Client doesn't support offer id tokens.");
    public static final BillingOutcome EMPTY_SKU_TYPE = new BillingOutcome(5, "SKU type can't be empty.");
}
