/*
 * Tests the home screen: the splash timing and the storage permission loop, the popup menu and
 * back handling, loading a photo from the gallery, a content provider or the camera, document URI
 * paths, and two style ids. Photos come in through AppTest.pick or through the camera intent's
 * output file, and the tests then read the size of FrameActivity.sourceBitmap. Every expected size
 * is the photo scaled to fit 612x816 with its shape kept, then turned by its EXIF orientation.
 * DataProvider answers content queries with a file path.
 */
package tortemex.familyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import app.style.WidgetStyles;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import tortemex.familyphoto.PictureFrames.FrameActivity;
import tortemex.familyphoto.PictureFrames.MainActivity;

/** Jobs 1-4 and 12: the start, the home menu, the gallery, the camera and the style ids. */
public class HomeTest extends AppTest {
    /**
     * Size of the photo that the last load put into FrameActivity.sourceBitmap.
     */
    private static void assertPhoto(int width, int height) {
        assertEquals(width, FrameActivity.sourceBitmap.getWidth());
        assertEquals(height, FrameActivity.sourceBitmap.getHeight());
    }

    @Test
    public void startHidesSplashAfterSevenSecondsAndAsksForStorage() throws Exception {
        MainActivity home = (MainActivity) launch();
        // At 6.9 s the splash still shows; at 7 s it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_splashScreen).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, home.findViewById(R.id.iv_splashScreen).getVisibility());

        // The first check requests storage access with code 123.
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        // A denial asks again while a rationale may be shown; after that it explains instead.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        deny(home);
        // The new request shows up as a pending result with code 123.
        assertEquals(123, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        deny(home);
        // With no rationale allowed, the denial leads to no new request, only the toast.
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
        assertEquals("The app needs storage access to load and save pictures.", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the pending permission request as the system does, with a denial. */
    private static void deny(MainActivity home) {
        // The screen's last request, whose permission names are sent back in the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, one for each of the two names.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1, -1}));
    }

    @Test
    public void menuButtonTogglesPopupAndBackClosesItThenWarns() throws Exception {
        MainActivity home = (MainActivity) launch();
        View popup = home.findViewById(R.id.popup_layout);
        // The popup starts hidden, and the menu button toggles it.
        assertEquals(View.INVISIBLE, popup.getVisibility());
        home.findViewById(R.id.imgbtn).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        home.findViewById(R.id.imgbtn).performClick();
        assertEquals(View.INVISIBLE, popup.getVisibility());
        home.findViewById(R.id.imgbtn).performClick();
        // Back with the popup open only closes it and shows no toast.
        home.onBackPressed();
        assertEquals(View.INVISIBLE, popup.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Back with nothing open shows the press-back warning.
        home.onBackPressed();
        assertEquals(context.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPhotoReachesFrameScreenScaledAndTurned() throws Exception {
        MainActivity home = (MainActivity) launch();
        File wide = writeJpeg(photo("wide photo.jpg"), 2000, 1000, Color.RED);
        // 2000x1000 scaled by min(612/2000, 816/1000) = 0.306 gives 612x306.
        assertEquals(FrameActivity.class, pick(home, Uri.fromFile(wide)).getClass());
        assertPhoto(612, 306);

        File tall = writeJpeg(photo("tall.jpg"), 600, 1600, Color.RED);
        Robolectric.setupContentProvider(DataProvider.class, "test.photos");
        DataProvider.path = tall.getPath();
        assertEquals(FrameActivity.class, pick(home, Uri.parse("content://test.photos/1")).getClass());
        // 600x1600 scaled by min(1.02, 0.51) = 0.51 gives 306x816.
        assertPhoto(306, 816);

        ExifInterface exif = new ExifInterface(wide.getPath());
        // Orientation 6 is a 90 degree turn, so 612x306 becomes 306x612.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        pick(home, Uri.fromFile(wide));
        assertPhoto(306, 612);

        int loads = FrameActivity.loadCount;
        // A missing file and a null URI each give the toast, start no screen and leave loadCount
        // unchanged.
        assertNull(pick(home, Uri.fromFile(photo("missing.jpg"))));
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(pick(home, null));
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());
        assertEquals(loads, FrameActivity.loadCount);
    }

    @Test
    public void cameraPhotoReachesFrameScreen() throws Exception {
        MainActivity home = (MainActivity) launch();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        // The file that the camera is asked to write, under the EXTRA_OUTPUT key.
        Uri output = capture.getParcelableExtra("output");
        writeJpeg(new File(output.getPath()), 1000, 2000, Color.GREEN);
        // The system may rebuild the home screen while the camera is open.
        Bundle state = new Bundle();
        // The rebuilt screen gets only this Bundle, so the camera's target path has to come back
        // from it.
        new Instrumentation().callActivityOnSaveInstanceState(home, state);
        home = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        // The result has no data, so the photo can only be found through the output file.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        runTasks();
        assertEquals(FrameActivity.class, startNext(home).getClass());
        // 1000x2000 scaled by min(0.612, 0.408) = 0.408 gives 408x816.
        assertPhoto(408, 816);
    }

    @Test
    public void documentUriMapsToItsPathOrNull() {
        String authority = "com.android.externalstorage.documents";
        String downloads = "com.android.providers.downloads.documents";
        for (String each : new String[] {authority, downloads}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = each;
            // Registered as document providers, so DocumentsContract accepts URIs with these
            // authorities.
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }
        // The "primary" volume maps to the external storage root.
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/a.jpg",
                MainActivity.getPathFromUri(context, DocumentsContract.buildDocumentUri(authority, "primary:DCIM/a.jpg")));
        // Any other volume id maps to null.
        assertNull(MainActivity.getPathFromUri(context, DocumentsContract.buildDocumentUri(authority, "1A2B-3C4D:DCIM/a.jpg")));
        // Recent download ids are not plain numbers.
        assertNull(MainActivity.getPathFromUri(context, DocumentsContract.buildDocumentUri(downloads, "msf:12")));
    }

    @Test
    public void widgetStyleIdsNameTheirStyles() {
        assertEquals("Widget.DiscreteIndicatorTextAppearance",
                context.getResources().getResourceEntryName(WidgetStyles.Widget_DiscreteIndicatorTextAppearance));
        assertEquals("Widget.DiscreteSeekBar", context.getResources().getResourceEntryName(WidgetStyles.Widget_DiscreteSeekBar));
    }

    /** A media provider that gives the "_data" path of every row it is asked for. */
    public static class DataProvider extends ContentProvider {
        /**
         * Set by the test before the pick; one value shared by every instance.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
