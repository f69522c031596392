/*
 * Shows the game page in an X5WebView and lets the page call SDKCenter's public static methods by
 * name through a JavaScript object named SDKCenter. onCreate sets things up in a fixed order. The
 * bridge is added and SDKCenter gets the activity and view first. Then SDKCenter.initQkNotifiers
 * runs before QuickSDK's init, so init can report its result through them. The game URL loads
 * last, once every piece it calls is ready. The back key goes to QuickSDK's exit flow instead of
 * closing the activity.
 */
package com.lanmenex.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lanmenex.game.utils.SDKCenter;
import com.lanmenex.game.utils.X5WebView;
import com.quicksdk.Sdk;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 游戏主界面: 在X5 WebView中打开游戏页面, 并把页面接到SDKCenter
 */
public class BrowserHActivity extends Activity {
    private static final String TAG = "BrowserHActivity";
    private static final int GAME_TYPE = 0;
    // QuickSDK后台分配的产品参数和游戏页面地址
    private static final String PRODUCT_CODE = "YOUR_QUICKSDK_PRODUCT_CODE";
    private static final String PRODUCT_KEY = "YOUR_QUICKSDK_PRODUCT_KEY";
    static final String GAME_URL = "https://YOUR_GAME_PAGE_URL/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        X5WebView webView = findViewById(R.id.webView1);
        // The interface is injected on the next page load, so it is added before loadUrl.
        webView.addJavascriptInterface(new PageBridge(), "SDKCenter");
        SDKCenter.init(this, GAME_TYPE, webView);
        SDKCenter.initQkNotifiers();
        Sdk.getInstance().init(this, PRODUCT_CODE, PRODUCT_KEY);
        webView.loadUrl(GAME_URL);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself; closing
        // depends on what QuickSDK's exit leads to.
        Sdk.getInstance().exit(this);
    }

    /**
     * 页面通过 window.SDKCenter.call(funcName, param) 调用SDKCenter的静态方法
     */
    public class PageBridge {
        @JavascriptInterface
        public String call(String funcName, String param) {
            // getMethods includes inherited public methods. Only a static method with that name
            // and either no parameter or one String is usable. For example, auth() gives "true",
            // while getFileContent(File) and the three-parameter updateContent are skipped. If
            // overloads match, the first in getMethods order wins.
            for (final Method method : SDKCenter.class.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (!method.getName().equals(funcName) || !Modifier.isStatic(method.getModifiers())
                        || types.length > 1 || (types.length == 1 && types[0] != String.class)) {
                    continue;
                }
                // param is dropped for no-argument methods.
                final Object[] args = types.length == 0 ? new Object[0] : new Object[]{param};
                // Methods with a result run right on the calling bridge thread so the value can be
                // returned. String.valueOf turns boolean true into "true" and null into "null".
                if (method.getReturnType() != void.class) {
                    return String.valueOf(invoke(method, args));
                }
                // SDKCenter的界面操作需要在UI线程中执行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invoke(method, args);
                    }
                });
                // The page gets "" at once, before the posted method has run.
                return "";
            }
            Log.e(TAG, "page can't call SDKCenter." + funcName);
            return "";
        }
    }

    /**
     * The receiver is null because only static methods get here. An exception thrown inside the
     * method arrives as InvocationTargetException, a ReflectiveOperationException, so it is logged
     * and "" comes back too.
     */
    private static Object invoke(Method method, Object[] args) {
        try {
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "SDKCenter." + method.getName() + " failed", e);
            return "";
        }
    }
}
