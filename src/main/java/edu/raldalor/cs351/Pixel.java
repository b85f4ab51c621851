package edu.raldalor.cs351;

import java.awt.Color;
import java.awt.Point;

/**
 * A colored point of a raster. Two pixels are equal when location and color are equal.
 */
public record Pixel(Point loc, Color color) {
	public Pixel(int x, int y, Color color) {
		this(new Point(x, y), color);
	}
}
