/* Stand-in for QuickSDK (a sign-in and billing service that no registry serves): just what the shell calls. */
package com.quicksdk;

import android.app.Activity;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    private boolean exiting;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
        } else {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /** Reports the exit once; a call made while that exit runs (the notifier's own) does nothing. */
    public void exit(Activity activity) {
        if (exiting) {
            return;
        }
        exiting = true;
        try {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        } finally {
            exiting = false;
        }
    }
}
