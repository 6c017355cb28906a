// Stand-in for the Play Billing library's BillingFlowParams.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * These are bare public fields with no builder, unlike the library's BillingFlowParams, which is
 * made with a builder.
 */
public class FlowParams {
    public boolean hasSkuPackageName;
    public boolean vrPurchase;
    public String accountId;
    public String profileId;
    public String oldPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetails;
}
