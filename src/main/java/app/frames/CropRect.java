/*
 * Public mutable holder for the four float edges of one rectangle.
 */
package app.frames;

public class CropRect {
	public float top;
	public float left;
	public float right;
	public float bottom;
}
