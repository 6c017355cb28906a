/*
 * Holds the SKU ids this app sells, a static cache of their SkuDetails and the store client, and
 * starts a purchase for one cached SKU. launchBillingFlow checks the SKU list, fills FlowParams,
 * tests the client's readiness and capabilities, and builds a Bundle of purchase extras. It then
 * submits a BuyIntentTask, or a ConsumeTask when extra params are unsupported, and waits up to
 * five seconds for the reply. A zero response code opens ProxyBillingActivity with the returned
 * PendingIntent. Failures found by the checks or reported by the client end in a BillingOutcome
 * passed to deliverResult, while a missing cache entry throws. billingClient must be set and
 * skuDetailsCache filled for the SKU before a purchase starts.
 */
package app.ralsania;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.tasks.BoundCallback;

import billing.BillingOutcome;
import billing.BuyIntentTask;
import billing.ConsumeTask;
import billing.FlowParams;
import billing.Outcomes;
import billing.PlayStoreClient;
import billing.StoreClient;

import billinglog.BillingLog;

import builders.MessageBuilder;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import concat.BuilderJoin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {

    /**
     * Static handle for sharing one manager; this class never assigns it itself.
     */
    public static BillingManager instance;
    /**
     * Declared as the general StoreClient, but both launchBillingFlow and InAppSkuQueryListener
     * cast it to PlayStoreClient, so any other implementation fails there with ClassCastException.
     */
    public StoreClient billingClient;
    public BoundCallback billingFlow;
    /**
     * Product ids sent to the store; filled in the constructor and copied by InAppSkuQueryListener
     * for each query.
     */
    public final List<String> supportedSkus=new ArrayList<>();

   /**
    * Static, so every manager shares one map keyed by SKU id; launchBillingFlow only reads it, so
    * a SKU needs an entry here before it can be bought.
    */
   public static final  Map<String, SkuDetails> skuDetailsCache=new HashMap<>();

    /**
     * Empty type; InAppSkuQueryListener only passes an instance of it on to MultiCallback.
     */
    public interface ConnectionListener{
    }
    public interface PurchaseListener {

    }

    /**
     * Registers the fixed SKU ids in a set order, and InAppSkuQueryListener queries them in that
     * same order.
     */
    public BillingManager() {

        supportedSkus.add("1000");
        supportedSkus.add("2800");
        supportedSkus.add("3500");
        supportedSkus.add("4400");
        supportedSkus.add("5500");
        supportedSkus.add("sets_1");
    }


    /**
     * Starts a purchase for one SKU inside the given activity and returns nothing. The caller
     * learns the result either from the store screen opening or from the client's deliverResult,
     * and a SKU with no cache entry throws NullPointerException from requireNonNull.
     */
    public void launchBillingFlow(String skuId,Activity activity){

        SkuDetails details=skuDetailsCache.get(skuId);
        Objects.requireNonNull(details);
        // The single cached entry is wrapped in a list so the checks below, which handle several
        // SKUs, work on it unchanged.
        ArrayList<SkuDetails> detailsList=new ArrayList<>();
        detailsList.add(details);

        SkuDetails skuDetails ;

        // With one non-null entry added above, this test, the null scan and the size > 1 block all
        // pass without effect; they only act when the list holds more SKUs.
        if (detailsList.isEmpty())
        {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int size = detailsList.size();

        int i=0;
        // A do-while reads index 0 before testing the bound, which works here only because the
        // list was just shown to be non-empty.
        do {
            int i2 = i + 1;
            if (detailsList.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");

            }
            i = i2;
        } while (i < size);
        // For several SKUs, each type must equal the first SKU's type and each package name the
        // first SKU's, unless either side is play_pass_subs. Example: inapp with subs throws,
        // while inapp with play_pass_subs passes.
        if (detailsList.size() > 1) {
            SkuDetails sku0=detailsList.get(0);
            String type = sku0.getType();
            int size3=detailsList.size();
            i=0;
            while (i < size3) {
                SkuDetails skuDetails2 = detailsList.get(i);
                if (!(type.equals("play_pass_subs") || skuDetails2.getType().equals("play_pass_subs")) && !type.equals(skuDetails2.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
                i++;
            }
            String skuPackageName = sku0.getSkuPackageName();

            int size1 = detailsList.size();

            i=0;
            do {

                skuDetails = detailsList.get(i);
                if (!(type.equals("play_pass_subs") || skuDetails.getType().equals("play_pass_subs")) && !skuPackageName.equals(skuDetails.getSkuPackageName())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }

                i++;
            } while (i < size1);
        }
        // Only hasSkuPackageName varies. Account, profile, old token, proration and VR are fixed
        // at empty values, so the extras below that test them are never added.
        FlowParams dVar = new FlowParams();
        // True when the first SKU has a package name. With the other fields fixed, this alone
        // decides whether the extra-params check applies.
        dVar.hasSkuPackageName = !detailsList.get(0).getSkuPackageName().isEmpty();
        dVar.accountId = null;
        dVar.profileId = null;
        dVar.oldPurchaseToken = null;
        dVar.prorationMode = 0;
        dVar.skuDetails = detailsList;
        dVar.vrPurchase = false;

        PlayStoreClient clientBase=(PlayStoreClient)billingClient;
        BillingOutcome result;
        // Labelled blocks give three exits. break launch delivers the outcome already in result.
        // break disconnected, like a client that isn't ready, falls through to DISCONNECTED. A
        // return skips delivery.
        launch: {
            disconnected: {
                if (clientBase.isReady()) {
                    // Copy of the SKU list; its first entry supplies the type, package name and
                    // SKU handed to the task.
                    ArrayList<SkuDetails> arrayList2 = new ArrayList<>();
                    arrayList2.addAll(dVar.skuDetails);
                    SkuDetails skuDetails0 = arrayList2.get(0);
                    String type = skuDetails0.getType();
                    // Only subs SKUs need subscription support; other types skip this test.
                    if (type.equals("subs") && !clientBase.supportsSubscriptions) {
                        BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                        result = Outcomes.SUBSCRIPTIONS_UNSUPPORTED;
                        break launch;
                    }
                    // Any extra flow parameter needs extra-param support; with the fixed
                    // FlowParams this is true exactly when the first SKU has a package name.
                    boolean z2 = dVar.vrPurchase || dVar.accountId != null || dVar.profileId != null
                            || dVar.prorationMode != 0 || dVar.hasSkuPackageName;
                    if (z2 && !clientBase.supportsExtraParams) {
                        BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = Outcomes.EXTRA_PARAMS_UNSUPPORTED;
                        break launch;
                    }
                    if (arrayList2.size() > 1 && !clientBase.supportsMultiItem) {
                        BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                        result = Outcomes.MULTI_ITEM_UNSUPPORTED;
                        break launch;
                    }
                    // Joins the SKUs' string forms with ", " for log lines. Example: entries A and
                    // B give "A, B", and a single entry gives just its text with no trailing
                    // separator.
                    String str2 = "";
                    for (int i1 = 0; i1 < arrayList2.size(); i1++) {
                        String previous = String.valueOf(str2);
                        String next = String.valueOf(arrayList2.get(i1));
                        int length = previous.length();
                        int length1 = next.length();
                        str2 = BuilderJoin.join(new StringBuilder(length + length1), previous, next);
                        if (i1 < arrayList2.size() - 1) {
                            str2 = String.valueOf(str2).concat(", ");
                        }
                    }
                    int length = String.valueOf(str2).length();
                    int length1 = type.length();
                    // The capacity hint adds 41 for the two fixed parts, 28 characters for
                    // "Constructing buy intent for " and 13 for ", item type: ". It only sizes the
                    // builder and doesn't limit the text.
                    BillingLog.info("BillingClient",
                            MessageBuilder.build(new StringBuilder(length + 41 + length1), "Constructing buy intent for ", str2,
                            ", item type: ", type));
                    Callable callable;
                    // With extra-param support a Bundle of extras is built and sent through
                    // BuyIntentTask. Otherwise ConsumeTask gets only the first SKU and its type.
                    if (clientBase.supportsExtraParams) {
                        boolean api9 = clientBase.supportsApi9;
                        boolean pendingEnabled = clientBase.pendingPurchasesEnabled;
                        String libraryVersion = clientBase.libraryVersion;
                        Bundle bVar = new Bundle();
                        // The library version is always sent; the keys after it are added only
                        // when their value is set.
                        bVar.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = dVar.prorationMode;
                        if (prorationMode != 0) {
                            bVar.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(dVar.accountId)) {
                            bVar.putString("accountId", dVar.accountId);
                        }
                        if (!TextUtils.isEmpty(dVar.profileId)) {
                            bVar.putString("obfuscatedProfileId", dVar.profileId);
                        }
                        if (dVar.vrPurchase) {
                            bVar.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bVar.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(dVar.oldPurchaseToken)) {
                            bVar.putString("oldSkuPurchaseToken", dVar.oldPurchaseToken);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bVar.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bVar.putString("paymentsPurchaseParams", null);
                        }
                        // Pending purchases are flagged only when the client supports API 9 and
                        // also has them enabled.
                        if (api9 && pendingEnabled) {
                            bVar.putBoolean("enablePendingPurchases", true);
                        }
                        // Parallel per-SKU lists of tokens, offer id tokens, offer ids, offer
                        // types and doc ids. Each SKU adds one entry to every list except the
                        // token list, which takes only non-empty tokens, so the other four stay
                        // index-aligned with arrayList2.
                        ArrayList<String> arrayList10 = new ArrayList<>();
                        ArrayList<String> arrayList11 = new ArrayList<>();
                        ArrayList<String> arrayList12 = new ArrayList<>();
                        ArrayList<Integer> arrayList13 = new ArrayList<>();
                        ArrayList<String> arrayList14 = new ArrayList<>();
                        int size1 = arrayList2.size();
                        // Each flag records whether any SKU had a non-empty, or for offer type
                        // non-zero, value. A list goes into the Bundle only when its flag is set,
                        // so all-empty lists are left out.
                        boolean z10 = false;
                        boolean z11 = false;
                        boolean z12 = false;
                        boolean z13 = false;
                        for (int i5 = 0; i5 < size1; i5++) {
                            SkuDetails skuDetails01 = arrayList2.get(i5);
                            if (!skuDetails01.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                arrayList10.add(skuDetails01.parsedJson.optString("skuDetailsToken"));
                            }
                            // The offer id token is read by parsing originalJson again, not from
                            // parsedJson; a parse failure leaves it empty.
                            String str3 = skuDetails01.originalJson;
                            String str4 = "";
                            try {
                                str4 = new JSONObject(str3).optString("offer_id_token");
                            } catch (JSONException unused) {
                                // the offer token stays empty when the JSON can't be parsed
                            }
                            String optString = skuDetails01.parsedJson.optString("offer_id");
                            int optInt = skuDetails01.parsedJson.optInt("offer_type");
                            String optString2 = skuDetails01.parsedJson.optString("serializedDocid");
                            arrayList11.add(str4);
                            z10 |= !TextUtils.isEmpty(str4);
                            arrayList12.add(optString);
                            z11 |= !TextUtils.isEmpty(optString);
                            arrayList13.add(Integer.valueOf(optInt));
                            z12 |= optInt != 0;
                            z13 |= !TextUtils.isEmpty(optString2);
                            arrayList14.add(optString2);
                        }
                        if (!arrayList10.isEmpty()) {
                            bVar.putStringArrayList("skuDetailsTokens", arrayList10);
                        }
                        // If any SKU has an offer id token and the client lacks support, the flow
                        // ends with OFFER_TOKENS_UNSUPPORTED before anything is submitted.
                        if (z10) {
                            if (!clientBase.supportsOfferIdTokens) {
                                result = Outcomes.OFFER_TOKENS_UNSUPPORTED;
                                break launch;
                            }
                            bVar.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList11);
                        }
                        if (z11) {
                            bVar.putStringArrayList("SKU_OFFER_ID_LIST", arrayList12);
                        }
                        if (z12) {
                            bVar.putIntegerArrayList("SKU_OFFER_TYPE_LIST", arrayList13);
                        }
                        if (z13) {
                            bVar.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList14);
                        }
                        // Repeats the package-name test behind FlowParams.hasSkuPackageName, here
                        // using TextUtils.isEmpty, and feeds the API version choice below.
                        boolean hasSkuPackage;
                        if (!TextUtils.isEmpty(skuDetails0.getSkuPackageName())) {
                            bVar.putString("skuPackageName", skuDetails0.getSkuPackageName());
                            hasSkuPackage = true;
                        } else {
                            hasSkuPackage = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bVar.putString("accountName", null);
                        }
                        // The first SKU goes to the task directly. Any others are listed here by
                        // SKU and type, starting at index 1.
                        if (arrayList2.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(arrayList2.size() - 1);
                            ArrayList<String> additionalTypes = new ArrayList<>(arrayList2.size() - 1);
                            for (int i6 = 1; i6 < arrayList2.size(); i6++) {
                                additionalSkus.add(arrayList2.get(i6).getSku());
                                additionalTypes.add(arrayList2.get(i6).getType());
                            }
                            bVar.putStringArrayList("additionalSkus", additionalSkus);
                            bVar.putStringArrayList("additionalSkuTypes", additionalTypes);
                        }
                        // When the launching activity's intent names a proxy package, its name and
                        // installed versionName are forwarded. A package that isn't installed is
                        // reported as "package not found" instead of failing the flow.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                            bVar.putString("proxyPackage", proxyPackage);
                            try {
                                bVar.putString("proxyPackageVersion", clientBase.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException unused2) {
                                bVar.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Picks the highest level the client allows. 15 needs API 15 support plus
                        // a package name, then comes 9, and otherwise 7 for VR purchases and 6 for
                        // the rest. Example: API 15 and API 9 support with no package name gives
                        // 9.
                        int apiVersion;
                        if (clientBase.supportsApi15 && hasSkuPackage) {
                            apiVersion = 15;
                        } else if (clientBase.supportsApi9) {
                            apiVersion = 9;
                        } else {
                            apiVersion = dVar.vrPurchase ? 7 : 6;
                        }
                        callable = new BuyIntentTask(clientBase, apiVersion, skuDetails0, type, dVar, bVar);
                    } else {
                        callable = new ConsumeTask(clientBase, skuDetails0, type);
                    }
                    Future future = clientBase.submit(callable, 5000L, null, clientBase.handler);
                    try {
                        // Blocks the calling thread for at most 5000 ms while waiting for the
                        // task's Bundle.
                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int a2 = BillingLog.getResponseCode(bundle, "BillingClient");
                        BillingLog.getDebugMessage(bundle, "BillingClient");
                        // A non-zero response code is delivered as its own BillingOutcome, and the
                        // method returns without opening any screen.
                        if (a2 != 0) {
                            BillingLog.warn("BillingClient",
                                    new StringBuilder(52).append("Unable to buy item, Error response code: ").append(a2)
                                    .toString());
                            BillingOutcome f0 = new BillingOutcome();
                            f0.responseCode = a2;
                            clientBase.deliverResult(f0);
                            return;
                        }
                        // On success the PendingIntent from BUY_INTENT is handed to
                        // ProxyBillingActivity, started from the caller's activity. Nothing is
                        // delivered to the client on this path.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException unused3) {
                        int length2 = String.valueOf(str2).length();
                        BillingLog.warn("BillingClient",
                                new StringBuilder(length2 + 68)
                                .append("Time out while launching billing flow: ; for sku: ").append(str2)
                                .append("; try to reconnect").toString());
                        result = Outcomes.TIMEOUT;
                        break launch;
                    } catch (Exception unused4) {
                        int length2 = String.valueOf(str2).length();
                        BillingLog.warn("BillingClient",
                                new StringBuilder(length2 + 69)
                                .append("Exception while launching billing flow: ; for sku: ").append(str2)
                                .append("; try to reconnect").toString());
                        break disconnected;
                    }
                    BillingOutcome launched = Outcomes.OK;
                    return;
                }
            }
            // Reached when the client isn't ready or the task failed; break launch jumps past this
            // assignment.
            result = Outcomes.DISCONNECTED;
        }
        // Single delivery point for every outcome held in result.
        clientBase.deliverResult(result);
    }
}
