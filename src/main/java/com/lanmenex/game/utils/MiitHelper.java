/*
 * Asks the MSA SDK for the device's OAID, VAID and AAID and passes them to the AppIdsUpdater given
 * to the constructor. getDeviceIds starts the SDK with this object as its listener. The ids come
 * back through OnSupport, which forwards them whenever a supplier is given, whatever isSupport
 * says.
 */
package com.lanmenex.game.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * 通过MSA SDK获取设备的OAID, VAID, AAID
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        // The result code is only logged; nothing here acts on a failure.
        int code = MdidSdkHelper.InitSdk(context, true, this);
        Log.d("MiitHelper", "MdidSdkHelper.InitSdk returned " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier != null) {
            listener.OnIdsAvalid(supplier.getOAID(), supplier.getVAID(), supplier.getAAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}
