/*
 * Checks each of the four frame screens opened from the menu. Each must be the right class, fill
 * the first frame's slots with the photo and show frame art everywhere else, and redraw with the
 * art of another frame when its thumbnail is chosen. The text screen must also redraw on typing,
 * changing pixels only inside text boxes or near slots. A save must add one file whose size
 * matches the preview bitmap.
 */
package tortemex.familyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.frames.CropRect;
import java.io.File;
import java.util.List;
import org.junit.Test;
import tortemex.familyphoto.PictureFrames.FrameActivity;
import tortemex.familyphoto.PictureFrames.FrameActivityWithText;
import tortemex.familyphoto.PictureFrames.FrameQuotes;
import tortemex.familyphoto.PictureFrames.FrameTrending;

/** Jobs 5-8: each frame screen draws the photo into the slots of the chosen frame, and saves it. */
public class FrameTest extends AppTest {
    static final int PHOTO = Color.BLUE;

    /** Opens the frame screen behind a menu button, with a solid-colour photo loaded. */
    FrameActivity open(String button) throws Exception {
        Activity menu = openMenu();
        // Set after the pick to a same-sized bitmap of one exact colour, so slot pixels can be
        // compared to PHOTO exactly; the new screen's draw reads it.
        FrameActivity.sourceBitmap = Bitmap.createBitmap(612, 816, Bitmap.Config.ARGB_8888);
        FrameActivity.sourceBitmap.eraseColor(PHOTO);
        withText(menu, button).performClick();
        return (FrameActivity) startNext(menu);
    }

    static Bitmap shown(FrameActivity screen) {
        // The bitmap that FrameInitTask last set on the preview.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.frame_preview)).getDrawable()).getBitmap();
    }

    static int art(FrameActivity screen, int index) {
        // Top-left pixel of a frame's art, taken as that frame's colour.
        return BitmapFactory.decodeResource(screen.getResources(), screen.items.get(index).drawableId).getPixel(0, 0);
    }

    /**
     * A positive margin shrinks each rect and a negative one grows it.
     */
    static boolean inside(List<CropRect> rects, int x, int y, int margin) {
        for (CropRect r : rects) {
            if (x >= r.left + margin && x < r.right - margin && y >= r.top + margin && y < r.bottom - margin) return true;
        }
        return false;
    }

    /** The photo fills each slot of the first frame and the frame's colour is everywhere else. */
    void assertFramed(FrameActivity screen) throws Exception {
        Bitmap shown = shown(screen);
        List<CropRect> slots = FrameActivity.parseRects(screen.items.get(0).coordinates);
        int frame = art(screen, 0);
        // Every third pixel is checked; pixels within one pixel of a slot edge are checked neither
        // way.
        for (int y = 0; y < shown.getHeight(); y += 3) {
            for (int x = 0; x < shown.getWidth(); x += 3) {
                if (inside(slots, x, y, 1)) assertEquals(x + "," + y, PHOTO, shown.getPixel(x, y));
                else if (!inside(slots, x, y, -1)) assertEquals(x + "," + y, frame, shown.getPixel(x, y));
            }
        }
        ((LinearLayout) screen.findViewById(R.id.frame_strip)).getChildAt(1).performClick();
        runTasks();
        // Guards the check below, which would prove nothing if the two colours were equal.
        assertNotEquals(frame, art(screen, 1));
        assertEquals(art(screen, 1), shown(screen).getPixel(0, 0));
    }

    @Test
    public void framesScreenPutsPhotoInEverySlot() throws Exception {
        FrameActivity screen = open("Frames");
        assertEquals(FrameActivity.class, screen.getClass());
        assertFramed(screen);
    }

    @Test
    public void quoteFramesScreenPutsPhotoInEverySlot() throws Exception {
        FrameActivity screen = open("Quote Frames");
        assertEquals(FrameQuotes.class, screen.getClass());
        assertFramed(screen);
    }

    @Test
    public void trendingFramesScreenPutsPhotoInEverySlot() throws Exception {
        FrameActivity screen = open("Trending Frames");
        assertEquals(FrameTrending.class, screen.getClass());
        assertFramed(screen);
    }

    @Test
    public void textFramesDrawTypedLinesInsideTheirBoxes() throws Exception {
        FrameActivity screen = open("Text Frames");
        assertEquals(FrameActivityWithText.class, screen.getClass());
        assertFramed(screen);
        ((LinearLayout) screen.findViewById(R.id.frame_strip)).getChildAt(0).performClick();
        runTasks();
        Bitmap before = shown(screen);
        ((EditText) screen.findViewById(R.id.frame_text)).setText("Hello");
        runTasks();
        Bitmap after = shown(screen);
        List<CropRect> boxes = FrameActivity.parseRects(screen.items.get(0).extraCoordinates);
        List<CropRect> slots = FrameActivity.parseRects(screen.items.get(0).coordinates);
        int changedInFirstBox = 0;
        for (int y = 0; y < after.getHeight(); y++) {
            for (int x = 0; x < after.getWidth(); x++) {
                if (before.getPixel(x, y) == after.getPixel(x, y)) continue;
                // Any changed pixel must lie in a text box or within one pixel of a slot.
                assertTrue(x + "," + y, inside(boxes, x, y, 0) || inside(slots, x, y, -1));
                if (inside(boxes.subList(0, 1), x, y, 0)) changedInFirstBox++;
            }
        }
        // More than 100 changed pixels in the first box shows that the line was drawn there.
        assertTrue(changedInFirstBox > 100);
    }

    @Test
    public void saveWritesTheFramedPictureIntoTheAppFolder() throws Exception {
        FrameActivity screen = open("Frames");
        File folder = FrameActivity.appFolder();
        // Counts the files left by earlier saves, so the check also holds when the folder already
        // exists.
        int saved = folder.exists() ? folder.list().length : 0;
        screen.findViewById(R.id.btn_save).performClick();
        File[] files = folder.listFiles();
        assertEquals(saved + 1, files.length);
        Bitmap picture = BitmapFactory.decodeFile(files[0].getPath());
        // The file is saved at the full frame size, not at the size of the preview view.
        assertEquals(shown(screen).getWidth(), picture.getWidth());
        assertEquals(shown(screen).getHeight(), picture.getHeight());
    }
}
