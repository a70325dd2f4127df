// Stand-in for the Google Play store behind Google Play Billing: a catalogue of the app's products and the
// purchases of the signed-in account, which owns nothing. The account cannot pay, so every purchase flow
// ends unpaid. Only a test sets `paid` (the account then pays for what it buys) or clears `owned`.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {
    /** Set by tests only. */
    public static volatile boolean paid = false;
    /** Purchases the account holds; empty unless a paid purchase was made. */
    public static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, SkuDetails> CATALOGUE = new LinkedHashMap<>();

    static {
        add(new SkuDetails("sku_unlock_yearly", BillingClient.SkuType.SUBS, "US$ 19.99"));
    }

    private PlayStore() {
    }

    private static void add(SkuDetails details) {
        CATALOGUE.put(details.getSku(), details);
    }

    static List<SkuDetails> details(List<String> skus, String type) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = CATALOGUE.get(sku);
            if (details != null && details.getType().equals(type)) {
                found.add(details);
            }
        }
        return found;
    }

    static List<Purchase> purchases(String type) {
        List<Purchase> found = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                SkuDetails details = CATALOGUE.get(purchase.getSku());
                if (details != null && details.getType().equals(type)) {
                    found.add(purchase);
                }
            }
        }
        return found;
    }

    /** Returns the new purchase, or null when the product is unknown or the account did not pay. */
    static Purchase buy(SkuDetails details) {
        if (!CATALOGUE.containsKey(details.getSku()) || !paid) {
            return null;
        }
        Purchase purchase = new Purchase(details.getSku(), "token-" + details.getSku() + "-" + System.nanoTime(),
                Purchase.PurchaseState.PURCHASED, BillingClient.SkuType.SUBS.equals(details.getType()));
        owned.add(purchase);
        return purchase;
    }

    static boolean acknowledge(String purchaseToken) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    purchase.acknowledged = true;
                    return true;
                }
            }
        }
        return false;
    }
}
