package base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import tortemex.familyphoto.PictureFrames.MainActivity;

/**
 * Storage helpers for the home screen: the camera's target file, the storage permissions and the
 * file path behind a picked URI.
 */
public class MediaUtils {
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A new, uniquely named .jpg file in the public Pictures folder, which is made when missing.
     */
    public static File createImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /**
     * Requests the storage permissions with request code 123 when they are not granted. After a
     * denial (firstTime false) it asks again only while the system allows a rationale; otherwise
     * it tells the user, so that no request loop is possible.
     */
    public static void checkPermission(Context context, Activity activity, boolean firstTime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean granted = true;
        for (String permission : STORAGE_PERMISSIONS) {
            granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return;
        }
        if (firstTime || activity.shouldShowRequestPermissionRationale(STORAGE_PERMISSIONS[1])) {
            activity.requestPermissions(STORAGE_PERMISSIONS, 123);
        } else {
            Toast.makeText(context, "The app needs storage access to load and save pictures.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The "_data" column of the URI's row, else the URI's own path.
     */
    public static String getPath(Uri uri, Context context) {
        String path = MainActivity.getDataColumn(context, uri, null, null);
        return path != null ? path : uri.getPath();
    }
}
