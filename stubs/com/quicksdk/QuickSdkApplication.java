/* Stand-in for QuickSDK (a sign-in and billing service that no registry serves): just what the shell calls. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
