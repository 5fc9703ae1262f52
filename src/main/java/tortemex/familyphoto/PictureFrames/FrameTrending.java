/*
 * Frame screen for the trending catalog; drawing and saving come from FrameActivity.
 */
package tortemex.familyphoto.PictureFrames;

import app.frames.FrameItem;
import app.frames.TFrameCatalog;

import java.util.ArrayList;

/** Trending frames. */
public class FrameTrending extends FrameActivity {
    @Override
    public ArrayList<FrameItem> buildItems() {
        return new TFrameCatalog().buildItems();
    }
}
