/*
 * Base for the app's Robolectric tests: it launches the manifest's launcher, turns started intents
 * into built activities, and clicks through the home screen to a frame screen. AsyncTasks go to a
 * paused executor, so background work runs only when runTasks is called. Every start and every
 * pick calls runTasks, which lets a test inspect a screen before and after a redraw. Helpers find
 * views by type or by text and write solid-colour JPEGs.
 */
package tortemex.familyphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import tortemex.familyphoto.PictureFrames.FrameActivity;
import tortemex.familyphoto.PictureFrames.MainActivity;

/** Starts the app as Android would and runs its background tasks on demand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected final Context context = RuntimeEnvironment.getApplication();
    /** The frame screen that openMenu went through. */
    protected FrameActivity frames;
    /**
     * Holds queued AsyncTask work until runAll.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void pauseTasks() {
        // Runs before each test, so no task runs on its own thread.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** The manifest's launcher activity, resolved through the PackageManager and built. */
    protected Activity launch() throws Exception {
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so the redraw in onResume is
        // already queued.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runTasks();
        return activity;
    }

    /** Builds the screen that the activity started last. */
    protected Activity startNext(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Picks the URI in the gallery and returns the screen that the photo reached. */
    protected Activity pick(MainActivity home, Uri uri) throws Exception {
        // Cleared so that the next started intent read below is this pick's chooser, not an
        // earlier intent.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.imgbtn).performClick();
        home.findViewById(R.id.btn_gallery).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Returns the picked URI as the chooser's result; a null uri gives a result with no data
        // URI.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        runTasks();
        // Null when the home screen did not move on, for example for a missing file.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    protected File photo(String name) {
        return new File(context.getExternalFilesDir(null), name);
    }

    /** From the launcher: a photo picked in the gallery reaches the frame screen, whose More opens the menu. */
    protected Activity openMenu() throws Exception {
        // A 612x816 blue JPEG.
        File photo = writeJpeg(photo("photo.jpg"), 612, 816, Color.BLUE);
        frames = (FrameActivity) pick((MainActivity) launch(), Uri.fromFile(photo));
        frames.findViewById(R.id.btn_more).performClick();
        return startNext(frames);
    }

    protected void runTasks() {
        // Background work runs first, then the main looper, so onPostExecute and any posted work
        // run too.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        // Depth first, with the root included.
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static View withText(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView(), TextView.class)) {
            // contentEquals compares the characters of any CharSequence, styled text included.
            if (text.contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no view shows " + text);
    }

    protected static File writeJpeg(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Makes the parent folder, so callers may pass a path whose folder does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
