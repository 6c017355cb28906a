// Stand-in for the Play Billing library's SkuDetails: the product JSON and its parsed form.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject parsedJson;

    /**
     * Unlike the library, an empty productId or type is not rejected here.
     */
    public SkuDetails(String json) throws JSONException {
        originalJson = json;
        parsedJson = new JSONObject(json);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getSkuPackageName() {
        return parsedJson.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
