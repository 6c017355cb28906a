// Stand-in for the Play Billing library's consume timeout.
package billing;

public class ConsumeTimeoutTask implements Runnable {
    public final ConsumeListener listener;
    public final ConsumeRequest request;

    public ConsumeTimeoutTask(ConsumeListener listener, ConsumeRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(Outcomes.TIMEOUT, request.purchaseToken);
    }
}
