// Stand-in for the store's billing service: answers unpaid. It sells the items of the catalogue
// it is made with, owns none of them, and only markOwned (a test's own call) makes one owned.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
    final Context context;
    final Map<String, String> prices;
    final ArrayList<String> owned = new ArrayList<String>();

    /** prices maps each item id of the catalogue to its price text. */
    public BillingServiceStandIn(Context context, Map<String, String> prices) {
        this.context = context;
        this.prices = prices;
    }

    public void markOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle res = new Bundle();
        res.putInt("RESPONSE_CODE", 0);
        res.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
        return res;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        try {
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (prices.containsKey(sku)) {
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", prices.get(sku)).toString());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        Bundle res = new Bundle();
        res.putInt("RESPONSE_CODE", 0);
        res.putStringArrayList("DETAILS_LIST", details);
        return res;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        Bundle res = new Bundle();
        res.putInt("RESPONSE_CODE", 0);
        res.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return res;
    }
}
