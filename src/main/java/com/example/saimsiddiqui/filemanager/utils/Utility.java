/*
 * Checks at run time whether the app holds WRITE_EXTERNAL_STORAGE and returns true only for
 * PERMISSION_GRANTED; read access is not checked on its own.
 */
package com.example.saimsiddiqui.filemanager.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class Utility {

    /**
     * True only when the app holds the external storage permission it asks for at launch.
     */
    public static boolean checkPermission_External_Storage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
