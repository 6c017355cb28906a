// Stand-in for one product id of a Play Billing SKU query.
package billing;

public class SkuEntry {
    public final String sku;

    public SkuEntry(String sku) {
        this.sku = sku;
    }
}
