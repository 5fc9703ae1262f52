package app.share.model;

import android.graphics.Bitmap;

/**
 * The last photo loaded on the home screen, as decoded.
 */
public class ImageHolder {
    public static Bitmap bitmap;
}
