/*
 * Holds share details in static fields shared process-wide. Only developerUrl starts non-null; the
 * other fields stay null until assigned.
 */
package app.share;

import android.graphics.Bitmap;
import android.net.Uri;

public class ShareInfo {
	public static String appName;
	public static Uri storeUri;
	public static Bitmap icon;
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
}
