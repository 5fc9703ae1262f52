package tortemex.familyphoto.PictureFrames;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.frames.BasicFrameCatalog;
import app.frames.FrameItem;

import java.util.ArrayList;

/**
 * Text frames: each typed line is drawn into the text box of the same index, and the frame is
 * redrawn as the text changes.
 */
public class FrameActivityWithText extends FrameActivity {
    @Override
    public ArrayList<FrameItem> buildItems() {
        return new BasicFrameCatalog().buildItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.textInput.setVisibility(View.VISIBLE);
        this.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                new FrameInitTask().execute();
            }
        });
    }
}
