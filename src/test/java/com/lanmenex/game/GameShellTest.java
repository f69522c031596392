/*
 * Robolectric tests that start BrowserHActivity and drive SDKCenter mostly through the same
 * PageBridge the page uses, with the classes under stubs answering for QuickSDK, AppsFlyer and
 * MSA. startApp resets SDKCenter's statics by reflection, turns stub payment off, builds the
 * activity and takes the bridge out of the shadow WebView. call then idles the main looper, so
 * posted void methods have finished before any assertion. Results are checked through return
 * values, the last URL the WebView loaded, toasts, and log lines written by SDKCenter and the
 * stubs.
 */
package com.lanmenex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanmenex.game.utils.SDKCenter;
import com.lanmenex.game.utils.X5WebView;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each job of the shell, run from the app's start the way the page reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Left without its closing brace so ORDER and ROLE_REPORT can append fields; keys are unquoted
     * and values single-quoted.
     */
    private static final String ROLE = "{serverID:'s1',serverName:'S One',gameRoleName:'Hero',gameRoleID:'r9',"
            + "gameBalance:'50',vipLevel:'3',gameUserLevel:'12',partyName:'P',roleCreateTime:'1700000000'";
    private static final String ORDER = ROLE + ",cpProductId:'cp1',productName:'Gems',amount:'6.00',payId:'g60'}";
    /**
     * Ends at isCreateRole: so each test appends '1'} or '0'} to pick create or update.
     */
    private static final String ROLE_REPORT = ROLE + ",partyId:'p1',gameRoleGender:'m',gameRolePower:'900',"
            + "partyRoleId:'pr1',partyRoleName:'Chief',professionId:'2',profession:'Mage',friendlist:'',isCreateRole:";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BrowserHActivity activity;
    private WebView page;
    private BrowserHActivity.PageBridge bridge;

    @Before
    public void startApp() throws Exception {
        // Robolectric keeps SDKCenter's statics between tests, and init binds only once.
        setStatic("s_isInit", false);
        setStatic("s_initResult", 0);
        setStatic("lastClickTime", 0L);
        for (String name : new String[]{"s_loginToken", "s_uid", "s_name", "s_OAID"}) {
            setStatic(name, "");
        }
        // The Payment singleton also outlives tests. Off means every pay reports failure until a
        // test turns it on.
        Payment.getInstance().setPaysForTest(false);
        activity = Robolectric.buildActivity(BrowserHActivity.class).setup().get();
        // The cast relies on getView returning a system WebView, whose shadow records loaded URLs
        // and registered interfaces.
        page = (WebView) ((X5WebView) activity.findViewById(R.id.webView1)).getView();
        bridge = (BrowserHActivity.PageBridge) shadowOf(page).getJavascriptInterface("SDKCenter");
    }

    @After
    public void restoreLocale() {
        // deviceAndAppInfo changes the default locale, so it is reset after each test whatever
        // order tests run in.
        Locale.setDefault(Locale.US);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = SDKCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * For void methods the bridge returns "" before running them; idling the main looper runs the
     * posted work, so state can be read right after.
     */
    private String call(String funcName, String param) {
        String result = bridge.call(funcName, param);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Matches a substring in any captured log line, whatever its tag.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsTheGamePage() {
        assertNotNull(bridge);
        assertEquals(BrowserHActivity.GAME_URL, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // auth returns a boolean, which the bridge turns into "true".
        assertEquals("true", call("auth", ""));
        // Expects SDKCenter to log the Organic conversion data that the AppsFlyer stub's start
        // hands back.
        assertTrue(logged("Conversion attribute: af_status = Organic"));
        assertFalse(call("GetOAID", "").isEmpty());
        assertEquals("1001", call("getChannelID", ""));
        System.out.println("page URL loaded: " + shadowOf(page).getLastLoadedUrl() + "\nSDKCenter.auth(): "
                + SDKCenter.auth() + "\nOAID: " + SDKCenter.GetOAID());
    }

    @Test
    public void pageCallsOnlyWhatItCanReach() {
        // An unknown name, a method taking a File and a three-parameter method all fail the
        // bridge's filter and give "".
        assertEquals("", call("noSuchJob", "x"));
        assertEquals("", call("getFileContent", "/tmp/a.txt"));
        assertEquals("", call("updateContent", "x"));
        assertTrue(logged("page can't call SDKCenter.updateContent"));
    }

    @Test
    public void failedInitLeavesAuthFalse() {
        // An empty product code makes the Sdk stub report init failure, so auth must flip to false
        // and show this toast.
        Sdk.getInstance().init(activity, "", "key");
        assertEquals("false", call("auth", ""));
        assertEquals("SDK initialize fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginReachesThePage() throws Exception {
        // showLoginUI is void, so it is posted and the helper idles the looper before the
        // credentials are read.
        call("showLoginUI", "");
        String token = call("getLoginToken", "");
        String uid = call("getUId", "");
        String name = call("getUserName", "");
        assertFalse(token.isEmpty() || uid.isEmpty() || name.isEmpty());
        String url = shadowOf(page).getLastLoadedUrl();
        // Results reach the page as a javascript: URL calling window.KBSDKHelper.sdkReturn,
        // guarded for when that object is absent.
        assertTrue(url, url.startsWith("javascript:if (window.KBSDKHelper) window.KBSDKHelper.sdkReturn("));
        assertTrue(url, url.contains("\"SDKCenter_onLoginResult\"") && url.contains(token + "," + uid + "," + name));

        // After the token is cleared, a cancel and then a network failure from the login notifier
        // must each end with a token set again.
        setStatic("s_loginToken", "");
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertFalse(SDKCenter.getLoginToken().isEmpty());
        setStatic("s_loginToken", "");
        QuickSDK.getInstance().getLoginNotifier().onFailed("network", "");
        assertFalse(SDKCenter.getLoginToken().isEmpty());

        // With s_isInit false, showLoginUI must refuse and toast instead of signing in.
        setStatic("s_isInit", false);
        call("showLoginUI", "");
        assertEquals("SDK initialize fail , login fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsAndReloads() {
        call("showLoginUI", "");
        call("logout", "");
        // Concatenating the three getters checks in one line that all are empty.
        assertEquals("", SDKCenter.getLoginToken() + SDKCenter.getUId() + SDKCenter.getUserName());
        assertEquals("javascript:window.location.reload();", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void accountSwitchReplacesCredentials() {
        // A switch with no user must leave the page alone, so the last URL is still the one
        // onCreate loaded.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrowserHActivity.GAME_URL, shadowOf(page).getLastLoadedUrl());

        // The notifier fires on the test thread, so the looper is idled before checking token, uid
        // and name in that order.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("7", "bob", "t7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t7,7,bob", SDKCenter.getLoginToken() + "," + SDKCenter.getUId() + "," + SDKCenter.getUserName());
        assertEquals("javascript:window.location.reload();", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void payReachesQuickSdkOncePerThreeSeconds() throws Exception {
        // With paying off, the order must reach Payment and fail. The log shows amount "6.00" read
        // as 6.0, payId as the goods id, serverID as extras and the role id.
        call("actForProduct", ORDER);
        assertTrue(logged("pay 6.0 for order cp1 goods g60 extras s1 role r9"));
        assertTrue(logged("pay failed,cpOrderID:cp1"));

        Payment.getInstance().setPaysForTest(true);
        // Paying again within three seconds of the last pay must be dropped, so nothing mentioning
        // cp2 appears.
        call("actForProduct", ORDER.replace("cp1", "cp2"));
        assertFalse(logged("cp2"));
        // Setting lastClickTime 3001 ms back puts the call just past the three-second window.
        setStatic("lastClickTime", System.currentTimeMillis() - 3001);
        call("actForProduct", ORDER.replace("cp1", "cp2"));
        assertTrue(logged(",cpOrderID:cp2"));

        setStatic("lastClickTime", System.currentTimeMillis() - 3001);
        // An order without payId and one whose amount is not a number must both be rejected before
        // Payment logs anything.
        call("actForProduct", ORDER.replace("cp1", "cp3").replace("payId", "noPayId"));
        setStatic("lastClickTime", System.currentTimeMillis() - 3001);
        call("actForProduct", ORDER.replace("cp1", "cp4").replace("6.00", "six"));
        assertFalse(logged("cp3") || logged("cp4"));
    }

    @Test
    public void roleReportAndAppsFlyerEvents() {
        call("setGameRoleInfo", ROLE_REPORT + "'1'}");
        assertTrue(logged("create role r9 Hero level 12 on server s1"));
        call("setGameRoleInfo", ROLE_REPORT + "'0'}");
        assertTrue(logged("update role r9"));
        // This report lacks the fields after roleCreateTime and must not reach the stub, so only
        // two QuickSDK lines exist.
        call("setGameRoleInfo", ROLE + ",isCreateRole:'1'}");
        assertEquals(2, ShadowLog.getLogsForTag("QuickSDK").size());

        call("afLogEventRegister", "u1");
        // A registration event carries its parameter as af_param_1.
        assertTrue(logged("event af_complete_registration {af_param_1=u1}"));
        call("afLogEventLogin", ROLE + "}");
        // Login maps seven role fields to af_param_1 to af_param_7; the order shown comes from the
        // stub's TreeMap, not from SDKCenter.
        assertTrue(logged("event af_login {af_param_1=s1, af_param_2=S One, af_param_3=r9, af_param_4=Hero, "
                + "af_param_5=3, af_param_6=50, af_param_7=12}"));

        // The -1 limit keeps trailing empty fields, so a blank last value still counts toward the
        // six.
        String[] params = call("getAfLogEventParams", "").split(",", -1);
        assertEquals(6, params.length);
        assertEquals("YOUR_APPSFLYER_DEV_KEY", params[0]);
        assertEquals("YOUR_APPSFLYER_APP_ID", params[1]);
        // The AppsFlyer UID is random in the stub, so only that it is non-empty is checked.
        assertFalse(params[2].isEmpty());
        assertEquals(SDKCenter.GetOAID(), params[3]);
        assertEquals("com.lanmenex.game", params[4]);
        assertEquals("Android " + Build.VERSION.RELEASE, params[5]);
    }

    @Test
    public void deviceAndAppInfo() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev1");
        // Without READ_PHONE_STATE the device code must be empty even though the telephony shadow
        // holds an id.
        assertEquals("", call("getDeviceCode", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("dev1", call("getDeviceCode", ""));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi gives "1"; mobile data and no active network both give "0".
        assertEquals("1", call("getNetType", ""));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("0", call("getNetType", ""));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", call("getNetType", ""));

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // Simplified and Traditional Chinese give script-tagged codes, while English gives only
        // the language code.
        assertEquals("zh-Hans-CN", call("getLocalLanguage", ""));
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals("zh-Hant-CN", call("getLocalLanguage", ""));
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("en", call("getLocalLanguage", ""));

        assertEquals("com.lanmenex.game", call("getAppPackage", ""));
        assertEquals("Lanmenex Game", call("getAppName", ""));
        assertEquals("2", call("getSDKType", ""));
        // The Robolectric device reports no notch, so the width is "0".
        assertEquals("0", call("getNotchWidth", ""));
    }

    @Test
    public void browserAndClipboard() {
        call("openBrowser", "https://example.org/news");
        // With no activity for VIEW on this URL, a toast is expected; once one is registered, an
        // ACTION_VIEW intent with that URL must start.
        assertEquals("The Device Has No Browser", ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/news"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        call("openBrowser", "https://example.org/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/news", started.getDataString());

        call("CopyText", "gift-code-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gift-code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void filesAreWrittenAndRead() throws Exception {
        File file = new File(folder.getRoot(), "save.txt");
        // Called directly because the bridge can't reach updateContent. false writes fresh and
        // true appends on a new line, so the file reads a, the line separator, then b. A missing
        // parent directory gives false.
        assertTrue(SDKCenter.updateContent(file.getPath(), "a", false));
        assertTrue(SDKCenter.updateContent(file.getPath(), "b", true));
        assertEquals("a" + System.lineSeparator() + "b", new String(Files.readAllBytes(file.toPath())));
        assertFalse(SDKCenter.updateContent(new File(folder.getRoot(), "none/save.txt").getPath(), "a", false));

        // A GBK .txt file must come back decoded with its line breaks removed; a non-.txt file and
        // a directory give "".
        Files.write(file.toPath(), "金币\r\n100".getBytes(Charset.forName("GBK")));
        assertEquals("金币100", SDKCenter.getFileContent(file));
        File other = new File(folder.getRoot(), "save.dat");
        Files.write(other.toPath(), "x".getBytes());
        assertEquals("", SDKCenter.getFileContent(other));
        assertEquals("", SDKCenter.getFileContent(folder.getRoot()));
    }

    @Test
    public void backKeyExits() {
        call("showLoginUI", "");
        // Down and up are both sent because onBackPressed fires on key up; exit must clear the
        // credentials, finish the activity and kill the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("", SDKCenter.getLoginToken() + SDKCenter.getUId() + SDKCenter.getUserName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
