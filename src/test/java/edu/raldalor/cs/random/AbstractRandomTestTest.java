/*
 * Runs AbstractRandomTest through a small driver on one raster and a two by two square. With
 * ReferenceRaster on both sides all 20 tests must pass; with LeakyRaster under test the run must
 * stop at a difference and print a JUnit test. output sends System.out to a buffer while run
 * prints, and restores it even if run throws.
 */
package edu.raldalor.cs.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.raldalor.cs.util.TriFunction;
import edu.raldalor.cs351.Pixel;
import edu.raldalor.cs351.test.ReferenceRaster;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.junit.Test;

public class AbstractRandomTestTest {
	/** Differs from ReferenceRaster in one rule: clearAt finds a pixel but leaves it. */
	public static class LeakyRaster extends ReferenceRaster {
		@Override
		public boolean clearAt(int x, int y) {
			return getPixel(x, y) != null;
		}
	}

	/** Adds, clears and counts red pixels in a two by two square of one raster. */
	private static class Driver<S extends ReferenceRaster> extends AbstractRandomTest<ReferenceRaster,S> {
		/**
		 * One command serves every test; its name is read from mainClass.size() just before it
		 * runs, so the first object is written r0.
		 */
		private Command<?> newRaster = newCommand();
		private BiFunction<Integer,Pixel,Command<?>> add =
			build(lift(ReferenceRaster::add), lift(ReferenceRaster::add), "add");
		/**
		 * Both sides use ReferenceRaster::clearAt, and virtual dispatch runs LeakyRaster's
		 * override on the main side.
		 */
		private TriFunction<Integer,Integer,Integer,Command<?>> clearAt =
			build(lift(ReferenceRaster::clearAt), lift(ReferenceRaster::clearAt), "clearAt");
		private Function<Integer,Command<?>> size =
			build(lift(ReferenceRaster::size), lift(ReferenceRaster::size), "size");

		Driver(Class<S> mainClass) {
			super(ReferenceRaster.class, mainClass, "Raster", "r", 20, 50);
		}

		@Override
		protected Command<?> randomCommand(Random r) {
			// The first command of each test makes r0, so every later command can use index 0.
			if (mainClass.isEmpty()) return newRaster;
			switch (r.nextInt(3)) {
			case 0: return add.apply(0, new Pixel(r.nextInt(2), r.nextInt(2), Color.RED));
			case 1: return clearAt.apply(0, r.nextInt(2), r.nextInt(2));
			default: return size.apply(0);
			}
		}
	}

	private static String output(Driver<?> driver) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			driver.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void agreeingTestsPass() {
		assertEquals("All 20 tests passed.\n", output(new Driver<>(ReferenceRaster.class)));
	}

	@Test
	public void firstDifferenceIsWrittenOut() {
		String test = output(new Driver<>(LeakyRaster.class));
		assertTrue(test, test.startsWith("import static org.junit.Assert.assertEquals;\n"));
		assertTrue(test, test.contains("\n\t\tRaster r0 = new Raster();\n"));
		// run prints right after the first false result, so the differing statement comes last;
		// with only four spots, size is one digit.
		assertTrue(test, test.matches("(?s).*\n\t\tassertEquals\\((true|false|\\d), r0\\.(add|clearAt|size)\\([^\n]*\\)\\);\n\t}\n}\n"));
	}
}
