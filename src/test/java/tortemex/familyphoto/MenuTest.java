/*
 * Robolectric tests drive the menu screen, the exit splash and the album through the shared
 * helpers for opening screens and finding views. Each test starts from a freshly opened menu. The
 * album test also saves pictures from the frame screen held in frames, then reopens the album to
 * check the result.
 */
package tortemex.familyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import tortemex.familyphoto.PictureFrames.FrameActivity;
import tortemex.familyphoto.PictureFrames.FrameActivityWithText;
import tortemex.familyphoto.PictureFrames.FrameQuotes;
import tortemex.familyphoto.PictureFrames.FrameTrending;
import tortemex.familyphoto.PictureFrames.StartActivity;
import tortemex.familyphoto.Save.MyCreationActivity;
import tortemex.familyphoto.Splashexit.Activity.Splash2Activity;

/** Jobs 9-11: the menu that FrameActivity's More opens, the album and the exit splash. */
public class MenuTest extends AppTest {
    @Test
    public void menuMakesAppFolderAndEachButtonOpensItsScreen() throws Exception {
        // The folder must be absent at the start, so the directory check after opening the menu
        // proves the menu created it.
        assertFalse(FrameActivity.appFolder().exists());
        Activity menu = openMenu();
        assertEquals(StartActivity.class, menu.getClass());
        assertTrue(FrameActivity.appFolder().isDirectory());
        List<View> buttons = views(menu.getWindow().getDecorView(), Button.class);
        Class<?>[] screens = {FrameActivity.class, FrameActivityWithText.class, FrameQuotes.class,
                FrameTrending.class, MyCreationActivity.class};
        // Equal counts pin the menu to exactly five buttons, matched to the screens in the order
        // the view search returns them.
        assertEquals(screens.length, buttons.size());
        for (int i = 0; i < screens.length; i++) {
            buttons.get(i).performClick();
            assertNotNull(buttons.get(i).getAnimation());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensExitSplashWhichClosesTheAppAfterTwoSeconds() throws Exception {
        Activity menu = openMenu();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        Activity splash = startNext(menu);
        assertEquals(Splash2Activity.class, splash.getClass());
        // Waiting 1900 ms and then 100 ms more puts the close at exactly two seconds: the splash
        // is still open just before that mark and finishing at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void albumShowsSavedPicturesNewestFirstOrSaysThereAreNone() throws Exception {
        Activity menu = openMenu();
        withText(menu, "My Creations").performClick();
        Activity album = startNext(menu);
        // With nothing saved yet, the album shows its empty marker.
        assertEquals(View.VISIBLE, album.findViewById(R.id.creation_empty).getVisibility());

        frames.findViewById(R.id.btn_save).performClick();
        // After one save the folder holds a single file, so index 0 is that save.
        File older = FrameActivity.appFolder().listFiles()[0];
        // Backdating it by one minute keeps the order fixed even if both saves land on the same
        // timestamp.
        older.setLastModified(older.lastModified() - 60000);
        ((LinearLayout) frames.findViewById(R.id.frame_strip)).getChildAt(2).performClick();
        runTasks();
        frames.findViewById(R.id.btn_save).performClick();

        withText(menu, "My Creations").performClick();
        album = startNext(menu);
        assertEquals(View.GONE, album.findViewById(R.id.creation_empty).getVisibility());
        LinearLayout list = album.findViewById(R.id.creation_list);
        // Children 1 and 2 hold the two saved pictures, newest first.
        assertEquals(3, list.getChildCount());
        // The newer save shows the third frame, whose art is a different colour from the first.
        int newest = ((BitmapDrawable) ((ImageView) list.getChildAt(1)).getDrawable()).getBitmap().getPixel(0, 0);
        int oldest = ((BitmapDrawable) ((ImageView) list.getChildAt(2)).getDrawable()).getBitmap().getPixel(0, 0);
        int saved = frames.framed.getPixel(0, 0);
        // The sum of per-channel differences must stay under 12, so a drift of 3 in each channel
        // (total 9) passes.
        assertTrue(Math.abs(Color.red(saved) - Color.red(newest)) + Math.abs(Color.green(saved) - Color.green(newest))
                + Math.abs(Color.blue(saved) - Color.blue(newest)) < 12);
        assertTrue(newest != oldest);
    }
}
