/* Stand-in for QuickSDK (a sign-in and billing service that no registry serves): just what the shell calls. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private UserInfo user;

    public static User getInstance() {
        return INSTANCE;
    }

    /** Signs in a guest. */
    public void login(Activity activity) {
        // Signs in a new guest at once with no screen; QuickSDK's login shows the channel's
        // sign-in UI.
        String uid = String.valueOf(System.currentTimeMillis());
        user = new UserInfo(uid, "guest" + uid, UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
    }

    public void logout(Activity activity) {
        if (user == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("nobody is signed in", "");
            return;
        }
        user = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i("QuickSDK", (isCreate ? "create role " : "update role ") + role.getGameRoleID() + " "
                + role.getGameRoleName() + " level " + role.getGameUserLevel() + " on server " + role.getServerID());
    }
}
