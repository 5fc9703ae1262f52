/*
 * Lets the user take a camera photo or pick a gallery image, turns the result into a file path,
 * and builds a bounded and upright bitmap on a background thread for FrameActivity. The camera
 * button creates an output file, keeps its path in cameraImagePath and starts capture with request
 * code 13. The gallery button starts a chooser with code 99. onActivityResult resolves a path into
 * the static imagePath and starts ImageLoadTask. Its onPostExecute stores the bitmap in
 * FrameActivity.sourceBitmap and ImageHolder.bitmap, starts FrameActivity with code 222 and runs
 * FrameActivity.FrameInitTask. A splash view hides after seven seconds, a menu button toggles a
 * popup, and two back presses within two seconds end the process.
 */
package tortemex.familyphoto.PictureFrames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.utils.MediaUtils;

import core.data.db.util.CursorUtils;

import app.share.util.BitmapUtils;
import app.share.model.ImageHolder;

import java.io.File;
import java.io.IOException;

import tortemex.familyphoto.R;

public class MainActivity extends Activity {
    /**
     * Static, so the last resolved path is shared across instances; it is left null after a
     * gallery pick whose path can't be resolved.
     */
    public static String imagePath = "";
    public LinearLayout cameraButton;
    public LinearLayout galleryButton;
    /**
     * Set just before the camera is launched, saved in onSaveInstanceState and restored in
     * onCreate, then read when request code 13 returns.
     */
    public String cameraImagePath;
    /**
     * True only during the 2000 ms after a first back press; a second press in that window exits.
     */
    public boolean backPressedOnce = false;
    public ImageView menuButton;
    public RelativeLayout popupLayout;
    public ImageView splashScreen;

    @SuppressLint({"NewApi"})
    public static String getPathFromUri(Context context, Uri uri) {
        String type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg".
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Numeric download document ids are appended to the public downloads content URI.
                // Other ids, such as "msf:12" on recent Android, fall through to null.
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(uri))), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The prefix before the colon picks the MediaStore table and the rest is the
                    // row id, so "video:7" queries the video table with _id = 7.
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    type = split2[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
                }
            }
            // Reached for non-primary storage volumes and for document URIs from any other
            // provider.
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
    }

    /**
     * Returns the "_data" column of the first matching row, or null when the query gives no cursor,
     * no rows or no such column. The cursor is closed on each path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            String result = CursorUtils.getColumnString(cursor, column);
            cursor.close();
            return result;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Request code 99 is the one onActivityResult matches for gallery picks.
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose Pic"), 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 13) {
            switch (requestCode) {
                case 99:
                    if (resultCode == RESULT_OK && intent != null) {
                        try {
                            Uri data = intent.getData();
                            String.valueOf(data);
                            Log.d("selectedimage", "selectedimage =" + data);
                            if (data == null) {
                                Toast.makeText(this, "Impossible to find image.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (data.toString().startsWith("content://")) {
                                imagePath = getPathFromUri(this, data);
                            } else if (data.toString().startsWith("file://")) {
                                imagePath = Uri.decode(data.toString()).replace("file://", "");
                            } else {
                                imagePath = MediaUtils.getPath(data, this);
                            }
                            if (imagePath == null) {
                                Toast.makeText(this, "Error Fetching Image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (imagePath != null) {
                                // The decoder reads from this path, so a resolved path whose file
                                // isn't on disk is reported and loading stops.
                                if (!new File(imagePath).exists()) {
                                    Toast.makeText(this, "Impossible to find image.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (Uri.parse(imagePath) != null) {
                                // The flag is true for gallery picks and false for camera shots.
                                new ImageLoadTask(true).execute(new String[]{imagePath});
                            }
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Picture Size is Too Big", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        return;
                    }
                default:
                    return;
            }
        } else {
            // Uses the path fixed when the camera was launched. It may have been restored from the
            // saved bundle if this instance was rebuilt meanwhile.
            imagePath = this.cameraImagePath;
            try {
                if (Uri.parse(imagePath) == null) {
                    Toast.makeText(this, "Memory is Low.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Uri.parse(imagePath) != null) {
                    new ImageLoadTask(false).execute(new String[]{imagePath});
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The camera may outlive this instance, so its output path must survive a rebuild.
        bundle.putString("cameraImagePath", this.cameraImagePath);
    }

    @Override
    public void onBackPressed() {
        // An open popup consumes the back press.
        if (popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (backPressedOnce) {
            // Ends the whole process on a second press made while the flag is still set.
            System.exit(0);
        }
        this.backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.pressback), Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so a later press starts the two-press cycle again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.cameraImagePath = bundle.getString("cameraImagePath");
        }
        // The title must be dropped before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_main123);
        this.splashScreen = (ImageView) findViewById(R.id.iv_splashScreen);
        // The splash view is hidden after 7000 ms, whatever the user does meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.splashScreen.setVisibility(View.GONE);
            }
        }, 7000);
        this.popupLayout = (RelativeLayout) findViewById(R.id.popup_layout);
        this.menuButton = (ImageView) findViewById(R.id.imgbtn);
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.popupLayout.getVisibility() == View.INVISIBLE) {
                    MainActivity.this.popupLayout.setVisibility(View.VISIBLE);
                } else {
                    MainActivity.this.popupLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        this.galleryButton = (LinearLayout) findViewById(R.id.btn_gallery);
        this.cameraButton = (LinearLayout) findViewById(R.id.btn_camera);
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.popupLayout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // The path is stored before launch so that the result handler for code 13 can
                    // find the file. If the file can't be created, only a toast is shown and the
                    // camera is not started.
                    File file = MediaUtils.createImageFile();
                    MainActivity.this.cameraImagePath = file.getAbsolutePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    MainActivity.this.startActivityForResult(intent, 13);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this.getBaseContext(), "Unable to create file!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.popupLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.openGallery();
            }
        });
        // Results for request code 123 come back to onRequestPermissionsResult below.
        MediaUtils.checkPermission(this, this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // An empty or denied result asks again with the flag set to false.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MediaUtils.checkPermission(getApplicationContext(), this, false);
            }
        }
    }

    /**
     * Decodes the image off the UI thread into a bitmap of at most 612x816, before any EXIF
     * rotation, and hands it on in onPostExecute on the UI thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public ImageLoadTask(boolean fromGallery) {

        }

        @Override
        public Bitmap doInBackground(String... paths) {
            Bitmap bitmap;
            if (paths[0] != null) {
                String path = paths[0];
                Uri uri = Uri.parse(path);
                // The path is first treated as a URI. A cursor supplies its _data column, no
                // cursor falls back to the URI's path, and a null result falls back to the string
                // as given.
                Cursor cursor = MainActivity.this.getContentResolver().query(uri, null, null, null, null);
                String filePath;
                if (cursor == null) {
                    filePath = uri.getPath();
                } else {
                    filePath = CursorUtils.getColumnString(cursor, "_data");
                }
                if (filePath == null) {
                    filePath = path;
                }
                Log.e("FILE_PATH", filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
                // the bitmap it returns is null.
                options.inJustDecodeBounds = true;
                Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
                int actualHeight = options.outHeight;
                int width = options.outWidth;
                float ratio = (float) width / actualHeight;
                float heightF = (float) actualHeight;
                int height = 816;
                // Fit the image into at most 612x816, keeping its aspect ratio
                if (heightF > 816.0f || width > 612.0f) {
                    // Worked cases. A 2000x4000 image has ratio 0.5, so width = 816/4000*2000 =
                    // 408 and height stays 816. A 4000x3000 image has ratio 1.33, so the height
                    // becomes 612/4000*3000 = 459 and the target is 612x459. A 3000x4000 image has
                    // ratio exactly 0.75 and gets 612x816. A 500x600 image fits already and keeps
                    // 500x600.
                    if (ratio < 0.75f) {
                        width = (int) (816.0f / heightF * width);
                    } else {
                        if (ratio > 0.75f) {
                            actualHeight = (int) (612.0f / width * heightF);
                        } else {
                            actualHeight = 816;
                        }
                        width = 612;
                        height = actualHeight;
                    }
                } else {
                    height = actualHeight;
                }
                BitmapFactory.decodeResource(MainActivity.this.getBaseContext().getResources(), R.mipmap.ic_launcher);
                // Picks a subsampling factor from the bounds read above and the target size, so
                // the full decode below loads fewer pixels.
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // A 16 KB scratch buffer for the decoder.
                options.inTempStorage = new byte[16384];
                try {
                    decoded = BitmapFactory.decodeFile(filePath, options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The output canvas is exactly the target size worked out above.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    bitmap = null;
                }
                // After the full decode, outWidth and outHeight hold the subsampled size. With a
                // factor of 4, a 4000x3000 source decodes to 1000x750, and both scales become
                // 0.612 for a 612x459 target.
                float scaleX = ((float) width) / ((float) options.outWidth);
                float scaleY = ((float) height) / ((float) options.outHeight);
                float centerX = ((float) width) / 2.0f;
                float centerY = ((float) height) / 2.0f;
                Matrix matrix = new Matrix();
                // The decoded bitmap is drawn centred on the canvas centre and scaled about that
                // point, so it fills the width x height area.
                matrix.setScale(scaleX, scaleY, centerX, centerY);
                Canvas canvas = new Canvas(bitmap);
                canvas.setMatrix(matrix);
                // A filtering paint scales more smoothly.
                canvas.drawBitmap(decoded, centerX - ((float) (decoded.getWidth() / 2)), centerY - ((float) (decoded.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
                try {
                    // EXIF orientation is read from the original file. A 90 or 270 degree turn
                    // swaps the sides, so a 612x459 result becomes 459x612.
                    int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Log.d("EXIF", "Exif: " + orientation);
                    Matrix matrix2 = new Matrix();
                    // Orientations other than these three leave the identity matrix.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix2.postRotate(90.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        matrix2.postRotate(180.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix2.postRotate(270.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                    // Builds a filtered, rotated copy. When the EXIF read throws IOException this
                    // step is skipped and the unrotated bitmap is returned.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            } else {
                // No path gives a null bitmap, and onPostExecute then does nothing.
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                // A mutable ARGB_8888 copy, kept apart from the bitmap stored in ImageHolder.
                FrameActivity.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                FrameActivity.loadCount++;
                ImageHolder.bitmap = bitmap;
                MainActivity.this.startActivityForResult(new Intent(MainActivity.this, FrameActivity.class), 222);
                Log.e("m in onpostexecute", "going to frameactivity..");
                Log.e("m in onpostexecute", "going to frameactivity..");
                new FrameActivity.FrameInitTask().execute(new String[]{"sss"});
            }
        }
    }
}
