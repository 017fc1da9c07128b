/*
 * Reads the application's manifest meta-data Bundle for the running package.
 */
package com.syverel.manysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ResUtils {

    /**
     * The application's meta-data from the manifest, or null when the package can't be read.
     */
    public static Bundle getApplicationMetaData(Context context) {
        try {
            // metaData itself is null when the manifest declares no entries, so callers must
            // handle null from this path as well as from the catch.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
