/*
 * Home menu screen. Each goto method plays the push animation on the tapped view and opens one
 * screen. onCreate shows a full-screen layout and makes sure the app folder from FrameActivity
 * exists. Back opens Splash2Activity before this screen closes.
 */
package tortemex.familyphoto.PictureFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import java.io.File;

import tortemex.familyphoto.R;
import tortemex.familyphoto.Save.MyCreationActivity;
import tortemex.familyphoto.Splashexit.Activity.Splash2Activity;

public class StartActivity extends Activity {
    /**
     * The animation starts on the tapped view and the next activity is started at once, without
     * waiting for the animation to end.
     */
    public void gotoMove(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.viewpush));
        startActivity(new Intent(getApplicationContext(), FrameActivityWithText.class));
    }

    public void gotoNext(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.viewpush));
        startActivity(new Intent(getApplicationContext(), FrameActivity.class));
    }

    public void gotoQuotes(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.viewpush));
        startActivity(new Intent(getApplicationContext(), FrameQuotes.class));
    }

    public void gotoTrending(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.viewpush));
        startActivity(new Intent(getApplicationContext(), FrameTrending.class));
    }

    public void gotoalbum(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.viewpush));
        startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.usenavigation);
        // Creates the folder with any missing parent folders, so it exists before any other screen
        // is opened.
        File mFolder = FrameActivity.appFolder();
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
    }

    @Override
    public void onBackPressed() {
        // Splash2Activity is started first, then super.onBackPressed finishes this screen.
        startActivity(new Intent(getApplicationContext(), Splash2Activity.class));
        super.onBackPressed();
    }
}
