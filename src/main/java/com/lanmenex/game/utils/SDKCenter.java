/*
 * Connects a page shown in an X5WebView to the QuickSDK account and payment SDK, the AppsFlyer
 * event library and Android device services, using only static methods and static state. init must
 * run first. It stores the activity and web view, builds a handler on the calling thread and
 * starts the OAID lookup. initQkNotifiers then registers callbacks that rely on that handler and
 * activity. A login result is pushed back into the page as a JavaScript call, while logout and
 * account switch update the cached token, uid and name and reload the page. The other methods turn
 * JSON strings from the game into SDK objects or event maps, or answer device queries such as
 * network type, locale, notch inset and package name.
 */
package com.lanmenex.game.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.lanmenex.game.BrowserHActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SDKCenter {
    private static String s_LogTag = "BrowserSDKCenter";

    private static ProgressDialog dialog;     //进度提示框
    /**
     * Set as soon as init is entered, so it only means init has been called, not that the SDK
     * succeeded; s_initResult carries the SDK outcome.
     */
    private static boolean s_isInit = false;//SDK初始化标记
    /**
     * 1 after InitNotifier.onSuccess, 0 at start and after onFailed; auth requires both this value
     * of 1 and s_isInit.
     */
    private static int s_initResult = 0;            //初始化返回结果
    /**
     * Token, uid and name are set together by a successful login or account switch and cleared
     * together by logout or exit, so the three always describe the same session.
     */
    private static String s_loginToken = "";//登陆的令牌
    private static String s_uid = "";
    private static String s_name = "";
    /**
     * Fixed value returned by getChannelID; nothing in this class reassigns it.
     */
    private static int s_channelid = 1001;
    private static int s_GameType = 0;
    /**
     * Milliseconds of the last accepted hit, shared by every caller of isValidHits; its starting
     * value of 0 lets the first call through.
     */
    protected static long lastClickTime;
    private static BrowserHActivity s_activity;
    private static Handler mHandler;

    private static X5WebView s_mWebView;

    /**
     * App id and dev key are the second and first fields of the string built by
     * getAfLogEventParams.
     */
    private static String s_App_Id = "YOUR_APPSFLYER_APP_ID";
    private static String s_Dev_Key = "YOUR_APPSFLYER_DEV_KEY";
    private static MiitHelper miit;
    /**
     * Stays empty until the MiitHelper callback delivers an OAID, so GetOAID returns an empty
     * string before then or if the lookup fails.
     */
    private static String s_OAID = "";

    static void showSplash() {

    }

    /**
     * Guarded by s_isInit, so only the first call takes effect and its activity, game type and web
     * view are kept for the rest of the process.
     */
    public static void init(BrowserHActivity activity, int nGameType, X5WebView mWebView) {
        Log.i(s_LogTag, "开始初始化SDK..." + (s_isInit ? "1" : "0"));
        if (s_isInit) {
            return;
        }
        s_mWebView = mWebView;
        s_isInit = true;
        s_activity = activity;
        s_GameType = nGameType;

        // Handler() with no looper argument binds to the looper of the thread running init. The
        // reload therefore runs on that thread. The logout and switch-account callbacks post what
        // == 1 here, so they depend on init having created mHandler.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // 账号注销或切换后重新加载页面
                    s_mWebView.loadUrl("javascript:" + "window.location.reload();");
                }

            }

        };

        // This must come after s_activity is assigned, because initMsa() passes it on.
        initMsa();

    }

    /**
     * Creates a MiitHelper whose callback copies the OAID into s_OAID and starts the lookup
     * against s_activity; any exception is logged and swallowed, which leaves s_OAID empty.
     */
    public static void initMsa() {
        try {

            miit = new MiitHelper(new MiitHelper.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    // 获取到厂商的OAID，进行逻辑处理

                    Log.d("quickgame", "oaid: " + oaid + "   vaid: " + vaid + "   aaid:" + aaid);
                    s_OAID = oaid;
                }
            });
            miit.getDeviceIds(s_activity);

        } catch (Exception e) {
            Log.e("quickgame", "init MSA  Erro: " + e.toString());
            e.printStackTrace();
        }
    }

    public static String GetOAID() {
        return s_OAID;
    }

    /**
     * Registers one QuickSDK notifier per event (init, login, logout, switch account, pay, exit).
     * The callbacks read mHandler, s_activity and s_mWebView when they fire, so init should have
     * run before any of them.
     */
    public static void initQkNotifiers() {
        //======================初始化接口====================//
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(s_LogTag, "初始化成功");
                s_initResult = 1;

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(s_LogTag, "初始化失败:" + message);
                s_initResult = 0;
            }
        });

        //======================登录接口====================//
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.e(s_LogTag, "登陆成功\n\r" +
                            "UserID:  " + userInfo.getUID() + "\n\r" +
                            "UserName:  " + userInfo.getUserName());

                    s_loginToken = userInfo.getToken();
                    s_uid = userInfo.getUID();
                    s_name = userInfo.getUserName();

                    // Fields are joined with commas: token "t1", uid "42" and name "bob" give
                    // "t1,42,bob", wrapped with funcName SDKCenter_onLoginResult into a JSON
                    // object.
                    String retValue = s_loginToken + "," + s_uid + "," + s_name;
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("funcName", "SDKCenter_onLoginResult");
                    data.put("retValue", retValue);
                    JSONObject jsonObj = new JSONObject(data);
                    String ret = jsonObj.toString();
                    // The guard turns the call into a no-op when the page has not defined
                    // window.KBSDKHelper, so an early login result is dropped rather than raising
                    // a script error.
                    ret = "if (window.KBSDKHelper) window.KBSDKHelper.sdkReturn(" + ret + ");";
                    s_mWebView.loadUrl("javascript:" + ret);
                }
            }

            @Override
            public void onFailed(final String message, String trace) {
                Log.e(s_LogTag, "登陆失败:" + message);
                // Failure and cancel both reopen the login screen, so the player is prompted again
                // until a login succeeds.
                showLoginUI();
            }

            @Override
            public void onCancel() {
                Log.e(s_LogTag, "取消登陆");
                showLoginUI();
            }
        });

        //======================注销接口====================//
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(s_LogTag, "注销成功:");
                s_loginToken = "";
                s_uid = "";
                s_name = "";

                // The reload is posted through mHandler rather than issued here, so loadUrl runs
                // on the handler's thread instead of the thread delivering this callback.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(s_LogTag, "注销失败:" + message);
            }
        });


        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userinfo) {
                // A null userinfo leaves the previous session fields and the page unchanged.
                if (userinfo != null) {
                    Log.e(s_LogTag, "切换账号成功\n\r" +
                            "UserID:  " + userinfo.getUID() + "\n\r" +
                            "UserName:  " + userinfo.getUserName());
                    s_loginToken = userinfo.getToken();
                    s_uid = userinfo.getUID();
                    s_name = userinfo.getUserName();

                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(s_LogTag, "切换账号失败:" + message);
            }

            @Override
            public void onCancel() {
                Log.e(s_LogTag, "取消切换账号");
            }
        });

        //======================支付接口====================//
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // Payment outcomes are only logged; nothing is passed back to the page from these
            // callbacks.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.e(s_LogTag, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.e(s_LogTag, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.e(s_LogTag, "支付取消，cpOrderID:" + cpOrderID);
            }
        });

        //======================退出接口========================//
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Clears the session first, then calls the SDK exit while the activity is still
                // alive, finishes the activity and finally kills the process, so no code after
                // killProcess runs.
                s_loginToken = "";
                s_uid = "";
                s_name = "";

                Sdk.getInstance().exit(s_activity);
                s_activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String error, String msg) {
                Log.e(s_LogTag, "退出失败：" + error);
            }
        });

    }

    /**
     * 防止重复点击
     */
    protected static boolean isValidHits() {
        // Accepts at most one hit per 3000 ms window. With the last hit at 10000, a call at 12000
        // gives 2000 and returns false without moving the timestamp. A call at 13001 gives 3001,
        // returns true and restarts the window from 13001.
        if ((System.currentTimeMillis() - lastClickTime) > 3000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    //===================自己需要的接口========================//

    /**
     * SDK是否已初始化成功
     */
    public static boolean auth() {
        // Returns true only when init was called and the init callback reported success; otherwise
        // it shows a toast and returns false.
        if (s_isInit && s_initResult == 1) {
            return true;
        } else {
            showInToast("SDK initialize fail");
            return false;
        }
    }

    public static String getDeviceCode() {
        TelephonyManager tm = (TelephonyManager) s_activity.getSystemService(Context.TELEPHONY_SERVICE);

        // From API 23 on, the permission is checked at runtime and an empty string is returned
        // when it is not granted; below that no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (s_activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }

        // A null id is turned into an empty string, so callers always receive a string.
        String deviceId = tm.getDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }

        return deviceId;
    }

    public static int getChannelID() {
        return s_channelid;
    }

    public static boolean getChannelisShowExitDialog() {
        return false;
    }

    public static int getSDKType() {
        return 2;
    }

    public static void showPersonCenter() {
    }

    /////////////////////////////////////////////////////////////////////////////

    private static String convertToString(InputStream inputStream) {
        // Lines are appended without separators, so a stream holding "a\nb" yields "ab"; a read
        // error stops reading and returns whatever was gathered.
        StringBuffer string = new StringBuffer();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                string.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string.toString();
    }

    //===================自己需要的接口========================//

    /**
     * 进行登陆的入口
     */
    public static void showLoginUI() {
        Log.i(s_LogTag, "call login()...");
        // Checks only that init was called, not s_initResult, so login can be requested even if
        // SDK initialisation failed.
        if (s_isInit) {
            User.getInstance().login(s_activity);

        } else {
            showInToast("SDK initialize fail , login fail");
        }
    }

    /**
     * 登出
     */
    public static void logout() {
        User.getInstance().logout(s_activity);
    }

    /**
     * 获取登陆用户名.
     */
    public static String getUserName() {
        return s_name;
    }

    /**
     * 获取登陆令牌.
     */
    public static String getLoginToken() {
        return s_loginToken;
    }

    /**
     * 获取UID.
     */
    public static String getUId() {
        return s_uid;
    }

    /**
     * 调用SDK支付函数，
     * 支付完成后，回调接口是在initQkNotifiers()中注册的PayNotifier接口中。
     *
     * @param payData 订单及角色信息的JSON字符串
     */
    public static void actForProduct(String payData) {
        // The click window is checked and consumed before the init check, so a call made before
        // init still starts a new 3000 ms window.
        if (!isValidHits())
            return;

        if (!s_isInit) {
            return;
        }
        try {
            // getString throws when any listed key is missing, and the catch below swallows it, so
            // the payment screen opens only if all fourteen keys are present.
            JSONObject jallOrderInfo = new JSONObject(payData);
            String serverID = jallOrderInfo.getString("serverID");
            String serverName = jallOrderInfo.getString("serverName");
            String roleName = jallOrderInfo.getString("gameRoleName");
            String roleID = jallOrderInfo.getString("gameRoleID");
            String gameBalance = jallOrderInfo.getString("gameBalance");
            String roleVipLevel = jallOrderInfo.getString("vipLevel");
            String roleLevel = jallOrderInfo.getString("gameUserLevel");
            String partyName = jallOrderInfo.getString("partyName");
            String productOrderID = jallOrderInfo.getString("cpProductId");
            String productName = jallOrderInfo.getString("productName");
            String roleCreateTime = jallOrderInfo.getString("roleCreateTime");
            String amount = jallOrderInfo.getString("amount");
            // The amount string goes through Double before narrowing, so "6.00" becomes 6.0f; a
            // non-numeric string throws and is swallowed by the catch below.
            float price = Double.valueOf(amount).floatValue();
            String productID = jallOrderInfo.getString("payId");

            // 正式参数
            GameRoleInfo gameRoleInfo = new GameRoleInfo();         //  此处参数需要从游戏中获取
            gameRoleInfo.setServerID(serverID);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleID);
            gameRoleInfo.setGameUserLevel(roleLevel);
            gameRoleInfo.setVipLevel(roleVipLevel);
            gameRoleInfo.setGameBalance(gameBalance);
            gameRoleInfo.setPartyName(partyName);
            gameRoleInfo.setRoleCreateTime(roleCreateTime);

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(productOrderID);              // 此处参数需要从游戏中获取
            orderInfo.setGoodsName(productName);                 // 此处参数需要从游戏中获取
            // Each order is for a single item, so amount and price are both set to the same parsed
            // value.
            orderInfo.setCount(1);                               // 此处参数需要从游戏中获取
            orderInfo.setAmount(price);                          // 此处参数需要从游戏中获取
            orderInfo.setGoodsID(productID);                     // 此处参数需要从游戏中获取
            orderInfo.setGoodsDesc(productName);                 // 此处参数需要从游戏中获取
            orderInfo.setPrice(price);                           // 此处参数需要从游戏中获取

            // serverID is attached as the order's extras string.
            orderInfo.setExtrasParams(serverID);
            Payment.getInstance().pay(s_activity, orderInfo, gameRoleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAfLogEventParams() {
        String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(s_activity);
        // Six comma-separated fields in the order dev key, app id, AppsFlyer UID, OAID, package
        // name and system version; the OAID field is empty if the lookup has not delivered one.
        String data = s_Dev_Key + "," + s_App_Id + "," + appsFlyerUID + "," + GetOAID() + "," + getAppPackage() + "," + getSystemVersions();

        return data;
    }

    private static String getSystemVersions() {
        StringBuilder sb = new StringBuilder();
        // Produces strings such as "Android 13" from the release string.
        sb.append("Android ").append(Build.VERSION.RELEASE);
        return sb.toString();

    }

    public static void afLogEventRegister(String uid) {
        try {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // The uid is sent as the only parameter, af_param_1, of the af_complete_registration
            // event.
            eventValue.put("af_param_1", uid);
            AppsFlyerLib.getInstance().logEvent(s_activity, "af_complete_registration", eventValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void afLogEventLogin(String roleData) {
        try {
            // All seven keys are required; a missing one throws before any event is logged, and
            // the catch swallows it.
            JSONObject jallRoleInfo = new JSONObject(roleData);
            String serverId = jallRoleInfo.getString("serverID");
            String serverName = jallRoleInfo.getString("serverName");
            String roleId = jallRoleInfo.getString("gameRoleID");
            String roleName = jallRoleInfo.getString("gameRoleName");
            String roleVipLevel = jallRoleInfo.getString("vipLevel");
            String gameBalance = jallRoleInfo.getString("gameBalance");
            String roleLevel = jallRoleInfo.getString("gameUserLevel");

            Map<String, Object> eventValue = new HashMap<String, Object>();

            // The seven values are mapped in order to af_param_1 through af_param_7, so the
            // receiving side must read them by position.
            eventValue.put("af_param_1", serverId);
            eventValue.put("af_param_2", serverName);
            eventValue.put("af_param_3", roleId);
            eventValue.put("af_param_4", roleName);
            eventValue.put("af_param_5", roleVipLevel);
            eventValue.put("af_param_6", gameBalance);
            eventValue.put("af_param_7", roleLevel);
            AppsFlyerLib.getInstance().logEvent(s_activity, "af_login", eventValue);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置角色信息, 上报到QuickSDK后台.
    public static void setGameRoleInfo(String roleData) {
        try {
            // All eighteen keys are required, even ones the SDK may not need; a missing key skips
            // the report entirely through the catch below.
            JSONObject jallRoleInfo = new JSONObject(roleData);
            String serverID = jallRoleInfo.getString("serverID");
            String serverName = jallRoleInfo.getString("serverName");
            String roleName = jallRoleInfo.getString("gameRoleName");
            String roleID = jallRoleInfo.getString("gameRoleID");
            String gameBalance = jallRoleInfo.getString("gameBalance");
            String roleVipLevel = jallRoleInfo.getString("vipLevel");
            String roleLevel = jallRoleInfo.getString("gameUserLevel");
            String partyName = jallRoleInfo.getString("partyName");
            String roleCreateTime = jallRoleInfo.getString("roleCreateTime");
            String partyId = jallRoleInfo.getString("partyId");
            String roleGender = jallRoleInfo.getString("gameRoleGender");
            String rolePower = jallRoleInfo.getString("gameRolePower");
            String partyRoleId = jallRoleInfo.getString("partyRoleId");
            String partyRoleName = jallRoleInfo.getString("partyRoleName");
            String professionId = jallRoleInfo.getString("professionId");
            String profession = jallRoleInfo.getString("profession");
            String friendlist = jallRoleInfo.getString("friendlist");
            String isCreateRole = jallRoleInfo.getString("isCreateRole");

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverID);       //1、角色所在的服务器ID
            gameRoleInfo.setServerName(serverName); //2、角色所在的服务器Name
            gameRoleInfo.setGameRoleName(roleName);         //3、角色名称
            gameRoleInfo.setGameRoleID(roleID);             //4、角色ID
            gameRoleInfo.setGameBalance(gameBalance);             //5、角色游戏币余额
            gameRoleInfo.setVipLevel(roleVipLevel);           //6、玩家VIP等级
            gameRoleInfo.setGameUserLevel(roleLevel);           //7、角色等级
            gameRoleInfo.setPartyName(partyName);      //8、角色所属帮派
            gameRoleInfo.setRoleCreateTime(roleCreateTime);    //9、角色创建时间
            gameRoleInfo.setPartyId(partyId);                //10、角色所在帮派ID
            gameRoleInfo.setGameRoleGender(roleGender);         //11、角色性别
            gameRoleInfo.setGameRolePower(rolePower);          //12、角色战力
            gameRoleInfo.setPartyRoleId(partyRoleId);         //13、角色所在帮派中的角色ID
            gameRoleInfo.setPartyRoleName(partyRoleName);       //14、角色所在帮派中的角色名称
            gameRoleInfo.setProfessionId(professionId);         //15、角色职业ID
            gameRoleInfo.setProfession(profession);           //16、角色职业名称
            gameRoleInfo.setFriendlist(friendlist);           //17、游戏好友关系列表
            // 是否为创建角色,  true:创建角色,false:更新角色
            User.getInstance().setGameRoleInfo(s_activity, gameRoleInfo, !isCreateRole.equalsIgnoreCase("0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getNetType() {
        //1为WiFi，0为非WiFi
        int netType = 0;

        ConnectivityManager cm = (ConnectivityManager) s_activity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No active network returns 0, the same value as a mobile connection.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // Only TYPE_WIFI gives 1; every other connection type gives 0.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    public static void exit() {

    }

    static public String getLocalLanguage() {
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        // Only Chinese gets a script tag. zh with country CN gives "zh-Hans-CN", zh with any other
        // country gives "zh-Hant-CN", and any other language is returned as its bare code, such as
        // "en".
        if (language.compareTo("zh") == 0) {
            if (country.compareTo("CN") == 0) {
                language = "zh-Hans-CN";
            } else {
                language = "zh-Hant-CN";
            }
        }
        return language;
    }

    private static void showInToast(final String msg) {
        // Posted to the UI thread so the toast can be requested from SDK callbacks or other
        // background threads.
        s_activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(s_activity, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    public static void openBrowser(final String msgURL) {
        Uri uri = Uri.parse(msgURL);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager pm = s_activity.getPackageManager();

        List<ResolveInfo> activities = pm
                .queryIntentActivities(intent, 0);

        // Starts the intent only when some activity resolves it, avoiding the
        // ActivityNotFoundException startActivity throws when nothing can handle a VIEW intent.
        if (activities.size() > 0) {

            s_activity.startActivity(intent);

        } else {

            Toast toast = Toast.makeText(s_activity, "The Device Has No Browser",
                    Toast.LENGTH_SHORT);

            toast.show();

        }
    }

    public static void CopyText(final String msgTxt) {
        ClipboardManager clipboardMgr = (ClipboardManager) s_activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with plain text under the label "OcrText".
        ClipData clipData = ClipData.newPlainText("OcrText", msgTxt);
        clipboardMgr.setPrimaryClip(clipData);
    }

    public static int getNotchWidth() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached to a window, and in that case
            // the method falls through to 0.
            WindowInsets windowInsets = s_activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    // Returns the left safe inset in pixels, so a cutout that only affects another
                    // edge yields 0.
                    return displayCutout.getSafeInsetLeft();
                }
            }
        } else {
            // Below API 28 the result is a flag rather than a width: 1 when a RomUtil check and
            // its matching notch probe both pass, otherwise 0.
            if (RomUtil.isEmui() && isHuaweiNotch(s_activity)) {
                return 1;
            } else if (RomUtil.isMiui() && hasNotchInScreenForMIUI()) {
                return 1;
            } else if (RomUtil.isVivo() && isVivoNotch(s_activity)) {
                return 1;
            } else if (RomUtil.isOppo() && isOppoNotch(s_activity)) {
                return 1;
            }
        }
        return 0;
    }

    private static boolean hasNotchInScreenForMIUI() {
        try {
            // Reads a hidden system property through reflection with a default of 0; only a value
            // of exactly 1 counts as a notch, and any reflection failure returns false.
            Class cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getInt", String.class, int.class);
            int ret = (int) method.invoke(null, "ro.miui.notch", 0);
            if (ret == 1) {
                return true;
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Platform error: " + e.toString());
            return false;
        }
        return false;

    }

    /**
     * 判断是否是huawei刘海屏
     */
    private static boolean isHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is looked up through the context's class loader, so devices without it hit
            // ClassNotFoundException and return false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the receiver argument is ignored.
            ret = (boolean) method.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * oppo 判断是否有刘海屏
     */
    private static boolean isOppoNotch(Context context) {
        try {
            // Reports a notch only when the package manager lists this vendor feature string.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * vivo 判断是否有刘海屏
     */
    private static boolean isVivoNotch(Context context) {
        boolean result = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // The int argument is passed unchanged to the vendor's isFeatureSupport; any
            // reflection failure leaves result false.
            result = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    //获得文件中的文本内容
    public static String getFileContent(File file) {
        String filecontent = "";
        // A directory returns an empty string, and so does any file whose name does not end in
        // .txt or .doc.
        if (file.isDirectory()) {
            Log.i("zeng", "The File doesn't not exist " + file.getName() + file.getPath());
        } else {
            if (file.getName().endsWith(".txt") || file.getName().endsWith(".doc")) {
                try {
                    InputStream instream = new FileInputStream(file);
                    // Bytes are decoded as GBK, and lines are concatenated with their line breaks
                    // dropped.
                    InputStreamReader inputreader = new InputStreamReader(instream, "GBK");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    //分行读取
                    while ((line = buffreader.readLine()) != null) {
                        filecontent += line;
                    }
                    instream.close();
                } catch (FileNotFoundException e) {
                    // A missing or unreadable file is only logged, and the method returns whatever
                    // text was gathered, which is empty if nothing was read.
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }

        return filecontent;
    }

    /**
     * 如果文件存在就判断是否需要追加内容，如果文件不存在就先创建文件再根据情况写入内容
     *
     * @param fileSubPath 文件路径和文件名
     * @param content     需要写入到文件中的内容
     * @param isAppend    是否追加原文件内容
     */
    public static boolean updateContent(String fileSubPath, String content, boolean isAppend) {
        File file = null;
        FileWriter fileWriter = null;
        boolean isSave = false;

        file = new File(fileSubPath);
        try {
            // createNewFile throws IOException when the parent directory does not exist, and that
            // makes the method return false.
            if (!file.exists()) {
                file.createNewFile();
            }

            fileWriter = new FileWriter(file, isAppend);

            // In append mode the platform line separator is put before the content, so appending
            // "b" to a file holding "a" gives "a\nb". A freshly created file opened in append mode
            // starts with that separator.
            if (isAppend) {
                String separatorSign = System.getProperty("line.separator");
                content = separatorSign + content;
                System.out.println(content);
            }

            fileWriter.write(content);
            fileWriter.flush();
            fileWriter.close();

            isSave = true;
        } catch (IOException e) {
            e.printStackTrace();
            isSave = false;
        }

        // True only when creating, writing, flushing and closing all completed without an
        // IOException.
        return isSave;
    }


    /**
     * 获取App包名
     */
    public static String getAppPackage() {
        PackageManager pm = s_activity.getPackageManager(); // 获得PackageManager对象

        String packageName = "";
        // 通过getPackageName()方法获取自身应用包名
        try {
            // Looks up this app's own package, so NameNotFoundException should not occur; if it
            // does, the method returns an empty string.
            PackageInfo info = pm.getPackageInfo(s_activity.getPackageName(), 0);
            Log.d("TAG", "自身包名为：" + info);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取App名称
     */
    public static String getAppName() {
        String appName = "";
        PackageManager pm = s_activity.getPackageManager(); // 获得PackageManager对象
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(s_activity.getApplicationInfo().packageName, 0);
            // The label is cast to String and replaced by an empty string when no ApplicationInfo
            // is found.
            appName = (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }


}
