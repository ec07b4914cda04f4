/*
 * Observer whose kind selects the reaction: 0 refreshes a TemplateDisplayFragment from each
 * EditorState, and any other value treats the emission as a Premium entitlement for a
 * UserActivity. On that path it stores the pro flag, may post the first purchase's JSON to the
 * subscription endpoint unless the syncPurchaseToken timestamp is under an hour old, and otherwise
 * clears the saved token; every branch except the network request ends in handleLaunchIntent.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.zendania.android.billing.localdb.Premium;
import com.zendania.android.model.SubscriptionModel;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.ui.UserActivity;

import app.ui.callbacks.SubscriptionCallback;
import app.dialog.ProgressDialog2;
import data.RequestModel;
import app.prefs.AppPrefs;
import app.prefs.TimePrefs;
import purchases.BillingHolder;
import net.rentarex.ApiClient;
import net.rentarex.RequestBuilder;

import java.util.Iterator;

public final class UserSubscriptionObserver implements Observer {
    public final int kind;
    public final Object target;

    public UserSubscriptionObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TemplateDisplayFragment.refreshImageDisplay((TemplateDisplayFragment) this.target, (EditorState) obj);
                return;
            default:
                UserActivity userActivity = (UserActivity) this.target;
                Premium premiumStatus = (Premium) obj;
                userActivity.getClass();
                // A null or unentitled status clears the pro flag and saved token before moving on
                // to the launch intent.
                if (premiumStatus == null || !premiumStatus.getEntitled()) {
                    AppPrefs.setPro(userActivity, false);
                    AppPrefs.saveSubsToken(userActivity, "");
                    userActivity.handleLaunchIntent();
                    return;
                }
                AppPrefs.setPro(userActivity, true);
                try {
                    // 3600000 ms is one hour; a timestamp 20 minutes old skips the sync and goes
                    // straight to handleLaunchIntent.
                    if (System.currentTimeMillis() - TimePrefs.getTimestamp(userActivity, "syncPurchaseToken") < 3600000) {
                        userActivity.handleLaunchIntent();
                        return;
                    }
                    String str = null;
                    // Only the first purchase is read; an empty list leaves str null and falls
                    // through to clearing the token.
                    Iterator<? extends Purchase> it = BillingHolder.state.purchases.iterator();
                    if (it.hasNext()) {
                        str = it.next().getOriginalJson();
                    }
                    if (str != null) {
                        // The purchase JSON is sent as the body, with application/json set on both
                        // the builder and its model, and a progress dialog attached to the
                        // request.
                        RequestBuilder post = ApiClient.post("subscription");
                        post.contentType = "application/json";
                        RequestModel requestModel = post.model;
                        requestModel.contentType = "application/json";
                        requestModel.body = str;
                        ProgressDialog2 progressDialog2 = new ProgressDialog2(userActivity);
                        post.model.progressDialog = progressDialog2;
                        // handleLaunchIntent is not called on this path; the activity is passed on
                        // to SubscriptionCallback instead.
                        post.execute(new SubscriptionCallback(userActivity, SubscriptionModel.class));
                        return;
                    }
                    AppPrefs.saveSubsToken(userActivity, "");
                    userActivity.handleLaunchIntent();
                    return;
                } catch (Exception e) {
                    AppPrefs.saveSubsToken(userActivity, "");
                    userActivity.handleLaunchIntent();
                    return;
                }
        }
    }
}
