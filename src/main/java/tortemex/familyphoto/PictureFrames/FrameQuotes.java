/*
 * Frame screen for the quote catalog; drawing and saving come from FrameActivity.
 */
package tortemex.familyphoto.PictureFrames;

import app.frames.FrameItem;
import app.frames.QuoteFrameCatalog;

import java.util.ArrayList;

/** Quote frames. */
public class FrameQuotes extends FrameActivity {
    @Override
    public ArrayList<FrameItem> buildItems() {
        return new QuoteFrameCatalog().buildItems();
    }
}
