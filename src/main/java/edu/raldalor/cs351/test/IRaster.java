package edu.raldalor.cs351.test;

import edu.raldalor.cs351.Pixel;

/**
 * Represent a raster graphics image.
 * You add pixels using {@link #add(Pixel)}, either in
 * or out of order, and clear them.  If you add a different color
 * at a location that was already occupied {@link #add} replaces
 * the location with the new color.
 * <p>
 * See {@link ISequence} for a traversal mechanism.
 * <p>
 * A <code>Raster</code> object represents a two-dimensional collection of {@link Pixel} objects.
 * No two pixels in the collection may occupy the same location.
 * The pixels are stored in a sequence, which is always sorted in increasing order by location.
 * The method {@link #clearAt} removes by coordinates and keeps the overall sequence order:
 * <ul>
 * <li> If the removed pixel precedes or follows the current pixel, the current pixel stays current.
 * <li> If the removed pixel is the current one, the next pixel becomes current.
 * </ul>
 * If no pixel has been cleared at the specified location, then the sequence is not modified.
 */

public interface IRaster {
	/**
	 * Return pixel at the location.
	 * @param x x-coordinate (number of pixels from left side of image)
	 * @param y y-coordinate (number of pixels from top side of image)
	 * @return pixel at that location or null if no pixel at that location.
	 */
	Pixel getPixel(int x, int y);
	
	/**
	 * Add a pixel to the image at its location.
	 * If a pixel at that location already exists, it is replaced with this one.
	 * @param p non-null pixel object.
	 * @return true if the image changed because of this addition, false if it didn't.
	 */
	boolean add(Pixel p) ;

	/**
	 * Remove any pixel object that overlaps the given location.
	 * @param x x-coordinate (number of pixels from left side of image)
	 * @param y y-coordinate (number of pixels from top side of image)
	 * @return true if a pixel was found and removed.
	 */
	boolean clearAt(int x, int y);
	
	/**
	 * Return number of pixels
	 * @return the number of pixels in the data structure
	 */
	int size();
    
}
