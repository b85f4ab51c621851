/*
 * Walks one DynamicRaster through adds, a replacement, lookups, clears and cursor moves, then
 * checks that an empty raster refuses cursor calls and a null add.
 */
package edu.raldalor.cs351;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class DynamicRasterTest {
	@Test
	public void rasterAndCursor() {
		DynamicRaster r = new DynamicRaster();
		assertFalse(r.isCurrent());
		assertTrue(r.add(new Pixel(2, 0, Color.RED)));
		assertTrue(r.add(new Pixel(0, 5, Color.BLUE)));
		assertTrue(r.add(new Pixel(0, 1, Color.GREEN)));
		// (0,1) sorts before (0,5) and (2,0), and add leaves the cursor on the pixel it placed.
		assertEquals(new Pixel(0, 1, Color.GREEN), r.getCurrent());
		// An equal pixel is not stored again, though the cursor still moves to its spot.
		assertFalse(r.add(new Pixel(2, 0, Color.RED)));
		assertTrue(r.add(new Pixel(2, 0, Color.BLACK)));
		assertEquals(new Pixel(2, 0, Color.BLACK), r.getCurrent());
		assertEquals(3, r.size());
		assertEquals(new Pixel(0, 5, Color.BLUE), r.getPixel(0, 5));
		assertNull(r.getPixel(5, 0));

		r.start();
		assertEquals(new Pixel(0, 1, Color.GREEN), r.getCurrent());
		r.advance();
		// The cursor is on (0,5); removing the pixel before it shifts the index back, so (0,5)
		// stays current.
		assertTrue(r.clearAt(0, 1));
		assertEquals(new Pixel(0, 5, Color.BLUE), r.getCurrent());
		assertFalse(r.clearAt(0, 1));
		assertTrue(r.clearAt(0, 5));
		// Clearing the current pixel makes the next one current.
		assertEquals(new Pixel(2, 0, Color.BLACK), r.getCurrent());
		r.removeCurrent();
		assertFalse(r.isCurrent());
		assertEquals(0, r.size());
		assertThrows(IllegalStateException.class, () -> r.getCurrent());
		assertThrows(IllegalStateException.class, () -> r.advance());
		// The null fails at p.loc() before anything changes.
		assertThrows(NullPointerException.class, () -> r.add(null));
		assertEquals(0, r.size());
	}
}
