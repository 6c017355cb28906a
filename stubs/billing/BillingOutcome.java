// Stand-in for the Play Billing library's BillingResult (a response code and a message).
package billing;

public class BillingOutcome {
    public int responseCode;
    public String debugMessage = "";

    public BillingOutcome() {
    }

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
