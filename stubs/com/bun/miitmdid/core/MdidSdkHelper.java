/* Stand-in for the MSA device-id SDK (a device service that no registry serves): just what the shell calls. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int OK = 0;
    public static final int ERROR_NOT_LOADED = 1;

    /**
     * The ids are random for each process and shared by all callers; the MSA SDK reads the
     * device's own ids.
     */
    private static final IdSupplier SUPPLIER = new IdSupplier() {
        private final String oaid = UUID.randomUUID().toString();
        private final String vaid = UUID.randomUUID().toString();
        private final String aaid = UUID.randomUUID().toString();

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return vaid;
        }

        @Override
        public String getAAID() {
            return aaid;
        }
    };

    /** Needs JLibrary.InitEntry first; else returns ERROR_NOT_LOADED and calls nobody. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return ERROR_NOT_LOADED;
        }
        listener.OnSupport(true, SUPPLIER);
        return OK;
    }
}
