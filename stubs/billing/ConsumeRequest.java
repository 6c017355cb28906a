// Stand-in for the Play Billing library's ConsumeParams.
package billing;

public class ConsumeRequest {
    public String purchaseToken;
}
