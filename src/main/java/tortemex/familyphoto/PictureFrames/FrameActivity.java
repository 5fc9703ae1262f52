/*
 * Shows the photo inside one frame of a catalog and saves the result as a JPEG. onCreate gets the
 * frames from buildItems, which subclasses override, and fills a strip of thumbnails. onResume
 * registers the screen in current and starts FrameInitTask, and so does each thumbnail click. The
 * task reads the selected item and the typed lines on the main thread, then draws the frame art,
 * the static sourceBitmap and the text in the background. It puts the result into framed and the
 * preview, and saveFrame writes framed to appFolder, where the album lists it.
 */
package tortemex.familyphoto.PictureFrames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.frames.CropRect;
import app.frames.ExtraFrameCatalog;
import app.frames.FrameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tortemex.familyphoto.R;

/**
 * Shows the photo in a frame picked from a strip of thumbnails, and saves the framed picture.
 * Subclasses show the frames of another catalog.
 */
public class FrameActivity extends Activity {
    /**
     * The photo that every frame screen crops into its slots, shared as a static field; when it is
     * null the task draws only the frame art and the text.
     */
    public static Bitmap sourceBitmap;
    /**
     * Tests compare it before and after a failed pick to check that no photo was loaded.
     */
    public static int loadCount;
    /** The frame screen on view, which FrameInitTask draws into. */
    static FrameActivity current;
    /**
     * Frames from buildItems in thumbnail order, so a strip index is also an items index.
     */
    public ArrayList<FrameItem> items;
    /**
     * Index into items of the frame to draw; a thumbnail click sets it and FrameInitTask reads it
     * when it starts.
     */
    public int selected = 0;
    public ImageView preview;
    public EditText textInput;
    /**
     * Last bitmap the task drew; it is null until the first draw finishes, and saveFrame does
     * nothing until then.
     */
    public Bitmap framed;

    /**
     * Subclasses override only this to show another catalog.
     */
    public ArrayList<FrameItem> buildItems() {
        return new ExtraFrameCatalog().buildItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        this.preview = (ImageView) findViewById(R.id.frame_preview);
        this.textInput = (EditText) findViewById(R.id.frame_text);
        // Must run before the strip loop and before onResume's draw, because both index into
        // items.
        this.items = buildItems();
        LinearLayout strip = (LinearLayout) findViewById(R.id.frame_strip);
        // 80 dp in pixels: at density 2.0 each thumbnail is 160 by 160.
        int side = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so that each listener keeps its own index.
            final int index = i;
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageResource(items.get(i).thumbnailId);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FrameActivity.this.selected = index;
                    // Each click starts a new task, and the last one to finish sets the preview.
                    new FrameInitTask().execute();
                }
            });
            strip.addView(thumbnail, new LinearLayout.LayoutParams(side, side));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the draw so that the task's onPreExecute finds this screen; coming
        // back to the screen also redraws with the current sourceBitmap.
        current = this;
        new FrameInitTask().execute();
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so destroying an older screen does not drop a
        // newer one that has already registered.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** The app folder: StartActivity makes it, saving writes there, the album reads there. */
    public static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Family Photo Frame Collage");
    }

    /** Writes the framed picture as a JPEG, named by the time, into the app folder. */
    public void saveFrame(View v) {
        // Nothing has been drawn yet, so the tap is ignored.
        if (framed == null) {
            return;
        }
        File folder = appFolder();
        // The result is ignored: if the folder can't be made, opening the stream throws and the
        // failure toast shows.
        folder.mkdirs();
        // The millisecond name keeps saves apart, and the album keeps only names ending in .jpg.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            framed.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save picture!", Toast.LENGTH_SHORT).show();
        }
    }

    public void gotoMore(View v) {
        startActivity(new Intent(this, StartActivity.class));
    }

    /** Groups split on commas, each "left:top:right:bottom". */
    public static List<CropRect> parseRects(String coordinates) {
        // Null gives an empty list, so a frame without text boxes draws no text.
        List<CropRect> rects = new ArrayList<CropRect>();
        if (coordinates == null) {
            return rects;
        }
        // For example "10:20:110:220, 5:5:50:50" gives two rects; trim removes the space after
        // each comma.
        for (String group : coordinates.split(",")) {
            String[] edges = group.trim().split(":");
            CropRect rect = new CropRect();
            // Each group needs four numbers; a group with fewer makes this indexing throw.
            rect.left = Float.parseFloat(edges[0]);
            rect.top = Float.parseFloat(edges[1]);
            rect.right = Float.parseFloat(edges[2]);
            rect.bottom = Float.parseFloat(edges[3]);
            rects.add(rect);
        }
        return rects;
    }

    /**
     * Draws the selected frame of the screen on view: the frame art, sourceBitmap centre-cropped
     * into each slot, and each typed line centred in its text box.
     */
    public static class FrameInitTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * These fields are filled in onPreExecute on the main thread, so doInBackground reads no
         * views.
         */
        private FrameActivity screen;
        private FrameItem item;
        private String[] lines;

        @Override
        public void onPreExecute() {
            // Null when no frame screen is registered; in that case the task draws nothing.
            this.screen = current;
            if (screen != null) {
                // Read now, so a later click or edit starts its own task instead of changing this
                // one.
                this.item = screen.items.get(screen.selected);
                // One entry per typed line; line i goes into text box i.
                this.lines = screen.textInput.getText().toString().split("\n");
            }
        }

        @Override
        public Bitmap doInBackground(String... params) {
            if (screen == null) {
                return null;
            }
            // The frame art sets the output size, and the slot and box coordinates are in its
            // pixels.
            Bitmap art = BitmapFactory.decodeResource(screen.getResources(), item.drawableId);
            Bitmap result = Bitmap.createBitmap(art.getWidth(), art.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(art, 0, 0, null);
            // Read once, so the same photo is used for every slot.
            Bitmap photo = sourceBitmap;
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            if (photo != null) {
                for (CropRect slot : parseRects(item.coordinates)) {
                    float slotWidth = slot.right - slot.left;
                    float slotHeight = slot.bottom - slot.top;
                    // The larger ratio makes the photo cover the slot, and the excess is cut off.
                    // For example, a 612x816 photo into a 300x200 slot: scale = max(0.490, 0.245)
                    // = 0.490, the crop is 612x408 with x = 0 and y = 204, a centred band.
                    float scale = Math.max(slotWidth / photo.getWidth(), slotHeight / photo.getHeight());
                    int cropWidth = Math.round(slotWidth / scale);
                    int cropHeight = Math.round(slotHeight / scale);
                    int x = (photo.getWidth() - cropWidth) / 2;
                    int y = (photo.getHeight() - cropHeight) / 2;
                    canvas.drawBitmap(photo, new Rect(x, y, x + cropWidth, y + cropHeight),
                            new RectF(slot.left, slot.top, slot.right, slot.bottom), paint);
                }
            }
            List<CropRect> boxes = parseRects(item.extraCoordinates);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Stops at whichever of boxes and lines runs out first, so extra lines and empty boxes
            // are skipped.
            for (int i = 0; i < boxes.size() && i < lines.length; i++) {
                CropRect box = boxes.get(i);
                float width = box.right - box.left;
                float height = box.bottom - box.top;
                textPaint.setTextSize(height * 0.6f);
                float textWidth = textPaint.measureText(lines[i]);
                // If the text is too wide, the size shrinks in proportion so the text fits 90
                // percent of the box width. For example, box 200x50 starts at size 30; text 240
                // wide exceeds the 180 limit, so the size becomes 30 * 180 / 240 = 22.5.
                if (textWidth > width * 0.9f) {
                    textPaint.setTextSize(height * 0.6f * width * 0.9f / textWidth);
                }
                // ascent is negative and descent is positive, so subtracting their mean centres
                // the glyphs on the middle of the box.
                float baseline = box.top + height / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(lines[i], box.left + width / 2, baseline, textPaint);
            }
            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // doInBackground returns null only when no screen was captured, so screen is set
            // whenever this branch runs.
            if (bitmap != null) {
                screen.framed = bitmap;
                screen.preview.setImageBitmap(bitmap);
            }
        }
    }
}
