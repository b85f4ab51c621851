/*
 * Keeps pixels in a TreeMap keyed by location, ordered by x and then by y, with a cursor made of
 * an entry-set iterator plus the entry it last returned. Changing the map other than through that
 * iterator leaves the iterator unusable, so add and clearAt rebuild it with restartIterator at the
 * location the cursor should hold. Removals made through the cursor go through iterator.remove and
 * then advance with setCurrent.
 */
package edu.raldalor.cs351.test;

import edu.raldalor.cs351.Pixel;

import java.awt.Color;
import java.awt.Point;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ReferenceRaster implements IRaster, ISequence<Pixel> {

	/**
	 * (0,5) sorts before (1,0) because x is compared first.
	 */
	private static Comparator<Point> comp = ((p1,p2) -> { 
		int diff = p1.x - p2.x;
		if (diff != 0) return diff;
		return p1.y - p2.y;
	});
	private SortedMap<Point,Color> contents = new TreeMap<Point,Color>(comp);
	private Iterator<Map.Entry<Point,Color>> iterator = contents.entrySet().iterator();
	private Map.Entry<Point,Color> current = null;

	private void setCurrent() {
		if (iterator.hasNext()) {
			current = iterator.next();
		} else {
			current = null;
		}
	}

	private void restartIterator(Point p) {
		// tailMap includes p itself, so when p is a key the first entry is p and the iterator then
		// sits just past it.
		iterator = contents.tailMap(p).entrySet().iterator();
		current = iterator.next(); // must succeed
		assert(current.getKey().equals(p));
	
	}
	
	@Override
	public Pixel getPixel(int x, int y) {
		Color c = contents.get(new Point(x,y));
		if (c == null) return null;
		return new Pixel (x, y, c);
	}

	@Override
	public boolean add(Pixel p) {
		// put returns the previous color, or null for a new location, which makes the equals test
		// false and the result true. The cursor moves to the added pixel even when nothing
		// changed.
		Color c = contents.put(p.loc(),p.color());
		restartIterator(p.loc());
		if (p.color().equals(c)) return false;
		return true;
	}

	@Override
	public boolean clearAt(int x, int y) {
		if (current != null && current.getKey().equals(new Point(x,y))) {
			iterator.remove();
			setCurrent();
			return true;
		}
		// Removing straight from the map leaves the current iterator unusable, so it is rebuilt at
		// the current key, which is still present because it differs from the removed one.
		Color old = contents.remove(new Point(x,y));
		if (old == null) return false;
		if (current != null) {
			restartIterator(current.getKey());
		}
		return true;
	}

	@Override
	public int size() {
		return contents.size();
	}

	@Override
	public void start() {
		iterator = contents.entrySet().iterator();
		setCurrent();
	}

	@Override
	public boolean isCurrent() {
		if (current != null) return true;
		return false;
	}

	@Override
	public Pixel getCurrent() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		return new Pixel(current.getKey(),current.getValue());
	}

	@Override
	public void advance() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		setCurrent();
	}

	@Override
	public void removeCurrent() {
		if (!isCurrent()) throw new IllegalStateException("no current!");
		iterator.remove();
		setCurrent();
	}

}
