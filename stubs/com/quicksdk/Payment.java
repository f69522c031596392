/* Stand-in for QuickSDK (a sign-in and billing service that no registry serves): just what the shell calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/** Answers unpaid, unless a test's own call has set it to pay. */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean pays;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setPaysForTest(boolean pays) {
        this.pays = pays;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay " + order.getAmount() + " for order " + order.getCpOrderID() + " goods "
                + order.getGoodsID() + " extras " + order.getExtrasParams() + " role " + role.getGameRoleID());
        // Reports at once with no payment screen; QuickSDK's pay opens the channel's payment UI
        // first.
        if (pays) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
