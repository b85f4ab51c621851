package edu.raldalor.cs351;

import edu.raldalor.cs351.test.IRaster;
import edu.raldalor.cs351.test.ISequence;

import java.awt.Point;
import java.util.Arrays;

/**
 * A raster kept as a dynamic array of pixels, sorted by location (x first, then y),
 * with a cursor at the index of the current pixel.
 */
public class DynamicRaster implements IRaster, ISequence<Pixel> {
	private Pixel[] data = new Pixel[1];
	private int manyItems = 0;
	/** The index of the current pixel, or manyItems when there is none. */
	private int currentIndex = 0;

	/**
	 * Return the index of the first pixel whose location is not before (x,y).
	 */
	private int indexOf(int x, int y) {
		int i = 0;
		while (i < manyItems) {
			Point l = data[i].loc();
			if (l.x > x || l.x == x && l.y >= y) break;
			++i;
		}
		return i;
	}

	private boolean isAt(int i, int x, int y) {
		return i < manyItems && data[i].loc().equals(new Point(x, y));
	}

	/**
	 * Remove the pixel at index i; the current pixel stays current, or the next one if it was i.
	 */
	private void remove(int i) {
		System.arraycopy(data, i + 1, data, i, manyItems - i - 1);
		data[--manyItems] = null;
		if (currentIndex > i) --currentIndex;
	}

	@Override
	public Pixel getPixel(int x, int y) {
		int i = indexOf(x, y);
		if (!isAt(i, x, y)) return null;
		return data[i];
	}

	@Override
	public boolean add(Pixel p) {
		Point l = p.loc();
		int i = indexOf(l.x, l.y);
		currentIndex = i;
		if (isAt(i, l.x, l.y)) {
			if (p.equals(data[i])) return false;
			data[i] = p;
			return true;
		}
		if (manyItems == data.length) data = Arrays.copyOf(data, manyItems * 2);
		System.arraycopy(data, i, data, i + 1, manyItems - i);
		data[i] = p;
		++manyItems;
		return true;
	}

	@Override
	public boolean clearAt(int x, int y) {
		int i = indexOf(x, y);
		if (!isAt(i, x, y)) return false;
		remove(i);
		return true;
	}

	@Override
	public int size() {
		return manyItems;
	}

	@Override
	public void start() {
		currentIndex = 0;
	}

	@Override
	public boolean isCurrent() {
		return currentIndex < manyItems;
	}

	@Override
	public Pixel getCurrent() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		return data[currentIndex];
	}

	@Override
	public void advance() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		++currentIndex;
	}

	@Override
	public void removeCurrent() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		remove(currentIndex);
	}
}
