package com.belvetec.tsfloating;

import android.app.Application;

/**
 * The application. Ads are shown only when this package was installed by Google Play.
 */
public class InstalledSourceCheck extends Application {

    public static boolean showAds = false;

    @Override
    public void onCreate() {
        super.onCreate();
        showAds = "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
    }
}
