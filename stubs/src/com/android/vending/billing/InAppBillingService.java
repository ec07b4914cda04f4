package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in of the Play Store's billing service (package com.android.vending), the service the
 * billing library binds to with the action com.android.vending.billing.InAppBillingService.BIND.
 * It speaks the library's IInAppBillingService protocol (Bundles over Binder transactions) and
 * answers as Play does for an account that has bought nothing: billing supported, the products
 * asked for with the prices of a data file (stubs/data/play-billing-products.json, or the file the
 * system property play.billing.products names), no purchases, and a purchase flow that ends with
 * no purchase (the user cancelled it). It never answers paid: only a test may, by overriding
 * ownedPurchases.
 */
public class InAppBillingService extends Service {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // Transaction codes of IInAppBillingService
    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_SKU_DETAILS = 2;
    private static final int GET_BUY_INTENT = 3;
    private static final int GET_PURCHASES = 4;
    private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;

    // Response codes
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ERROR = 6;
    private static final int ITEM_ALREADY_OWNED = 7;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IS_BILLING_SUPPORTED:
                case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(OK);
                    return true;
                case GET_SKU_DETAILS:
                case GET_SKU_DETAILS_EXTRA_PARAMS: {
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    data.readString();
                    String type = data.readString();
                    Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                    writeBundle(reply, skuDetails(type, request.getStringArrayList("ITEM_ID_LIST")));
                    return true;
                }
                case GET_PURCHASES:
                case GET_PURCHASES_EXTRA_PARAMS: {
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    data.readString();
                    writeBundle(reply, purchases(data.readString()));
                    return true;
                }
                case GET_BUY_INTENT:
                case GET_BUY_INTENT_EXTRA_PARAMS: {
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    data.readString();
                    String sku = data.readString();
                    String type = data.readString();
                    writeBundle(reply, buyIntent(sku, type));
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The purchase JSON (Play's purchase data) of each product of this type the account owns:
     * none.
     */
    protected List<String> ownedPurchases(String type) {
        return Collections.emptyList();
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    // The products of the data file that were asked for, of the type asked for
    private Bundle skuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        try {
            JSONArray products = products();
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (product.optString("type").equals(type) && skus != null && skus.contains(product.optString("productId"))) {
                    details.add(product.toString());
                }
            }
        } catch (IOException | JSONException e) {
            return response(ERROR);
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private Bundle purchases(String type) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String json : ownedPurchases(type)) {
            try {
                skus.add(new JSONObject(json).getString("productId"));
            } catch (JSONException e) {
                return response(ERROR);
            }
            data.add(json);
            signatures.add("");
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    // An owned product can't be bought again; the flow for any other ends without a purchase
    private Bundle buyIntent(String sku, String type) {
        for (String json : ownedPurchases(type)) {
            try {
                if (new JSONObject(json).getString("productId").equals(sku)) {
                    return response(ITEM_ALREADY_OWNED);
                }
            } catch (JSONException e) {
                return response(ERROR);
            }
        }
        try {
            JSONArray products = products();
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).optString("productId").equals(sku)) {
                    return response(USER_CANCELED);
                }
            }
        } catch (IOException | JSONException e) {
            return response(ERROR);
        }
        return response(ITEM_UNAVAILABLE);
    }

    private static JSONArray products() throws IOException, JSONException {
        String path = System.getProperty("play.billing.products", "stubs/data/play-billing-products.json");
        return new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }
}
