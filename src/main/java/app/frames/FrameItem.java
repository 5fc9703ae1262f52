/*
 * Serializable record of one frame: two resource ids, two coordinate strings and an image id.
 */
package app.frames;

import java.io.Serializable;

public class FrameItem implements Serializable{
	public int thumbnailId;
	public int drawableId;
	public String extraCoordinates;
	public String coordinates;
	public String imageId;
}
