package tortemex.familyphoto.Splashexit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import tortemex.familyphoto.R;

/**
 * The exit splash: the app's icon and name for 2 seconds, then the app closes.
 */
public class Splash2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
