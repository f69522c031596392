/* Stand-in for the MSA device-id SDK (a device service that no registry serves): just what the shell calls. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = true;
    }
}
