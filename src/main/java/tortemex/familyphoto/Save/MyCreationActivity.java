/*
 * Lists the JPEG pictures of the app folder as thumbnails, newest first, or shows an empty note
 * when there are none. Each file is decoded twice: once for its size only, then downsampled to
 * about the thumbnail size.
 */
package tortemex.familyphoto.Save;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.share.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tortemex.familyphoto.PictureFrames.FrameActivity;
import tortemex.familyphoto.R;

/**
 * The album: the pictures saved in the app folder, newest first.
 */
public class MyCreationActivity extends Activity {
    public LinearLayout list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        this.list = (LinearLayout) findViewById(R.id.creation_list);
        // Null when the folder is missing or can't be read, which counts as no pictures.
        File[] files = FrameActivity.appFolder().listFiles();
        List<File> pictures = new ArrayList<File>();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    pictures.add(file);
                }
            }
        }
        if (pictures.isEmpty()) {
            findViewById(R.id.creation_empty).setVisibility(View.VISIBLE);
            return;
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, so the later modification time sorts first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // 240 dp in pixels, used both as the view size and as the decode target.
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        for (File picture : pictures) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picture.getPath(), options);
            // The power-of-two step keeps both sides at least side. For example, a 1224x1632
            // picture at side 240: steps 2 and 4 fit, step 8 gives 153 < 240, so the step is 4 and
            // the bitmap is 306x408.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, side, side);
            options.inJustDecodeBounds = false;
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(picture.getPath(), options));
            list.addView(thumbnail, new LinearLayout.LayoutParams(side, side));
        }
    }
}
