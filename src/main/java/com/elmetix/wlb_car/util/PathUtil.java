package com.elmetix.wlb_car.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.elmetix.wlb_car.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files picked or cropped by another app, as paths the upload can read.
 */
public class PathUtil {

    /**
     * The path of the image: its own for a file address, else a copy in the app's cache (null
     * when it cannot be read).
     */
    public static String saveImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        File file = new File(App.getIntence().getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = App.getIntence().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
