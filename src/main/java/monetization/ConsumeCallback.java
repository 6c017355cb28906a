package monetization;

import billing.BillingOutcome;
import billing.ConsumeListener;

import logging.Logger;

/**
 * The store's consume listener: a consumed purchase needs no further work, so the result is only
 * logged.
 */
public final class ConsumeCallback implements ConsumeListener {
    public static final ConsumeCallback INSTANCE = new ConsumeCallback();

    @Override
    public void onConsumeResponse(BillingOutcome result, String purchaseToken) {
        Logger.tree.debug("consume %s = %s", purchaseToken, result.responseCode);
    }
}
