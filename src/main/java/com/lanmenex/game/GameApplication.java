/*
 * Sets up tracking at app start: after the base class setup it registers an AppsFlyer conversion
 * listener with a key, starts AppsFlyer, then calls JLibrary.InitEntry. The listener logs each
 * conversion attribute and tests af_status for Organic; the failure callbacks only log.
 */
package com.lanmenex.game;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bun.miitmdid.core.JLibrary;
import com.quicksdk.QuickSdkApplication;

import java.util.Map;
import java.util.Objects;

/**
 * 初始化SDK
 */
public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        // Base initialization runs first, so the parent class is set up before the calls below.
        super.onCreate();
        //AppsFlyer数据分析SDK配置
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                // requireNonNull throws NullPointerException when af_status is absent, ending this
                // callback before the comparison.
                String status = Objects.requireNonNull(conversionData.get("af_status")).toString();
                if (status.equals("Organic")) {
                    //自然量
                } else {
                    //非自然量
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        }, this);
        // Called after init, which supplied the key and listener.
        AppsFlyerLib.getInstance().start(this);
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            // Any exception from InitEntry is printed and swallowed, so onCreate still returns
            // normally.
            e.printStackTrace();
        }
    }
}
