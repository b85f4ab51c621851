/*
 * Runs a random differential test that drives a ReferenceRaster and a DynamicRaster through the
 * same command sequences. Each command is built by pairing a ReferenceRaster method reference with
 * the DynamicRaster method of the same name through the inherited lift and build helpers, then
 * applying it to an index and any arguments. randomCommand draws that index below the inherited
 * mainClass.size() and picks a command by weight. The toString override and printImports let a
 * failing sequence be printed as compilable Java.
 */
import edu.raldalor.cs.random.AbstractRandomTest;
import edu.raldalor.cs.random.Command;
import edu.raldalor.cs.util.TriFunction;
import edu.raldalor.cs351.DynamicRaster;
import edu.raldalor.cs351.Pixel;
import edu.raldalor.cs351.test.ReferenceRaster;

import java.awt.Color;
import java.awt.Point;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Function;

/** 
 * A random test comparing {@link DynamicRaster} against {@link ReferenceRaster}.
 * Failing command sequences are written out as test cases named "ts".
 * @see AbstractRandomTest
 * @see ReferenceRaster
 */
public class RandomTest extends AbstractRandomTest<ReferenceRaster,DynamicRaster> {

	/**
	 * Limit the total number of tests
	 */
	private static final int MAX_TESTS = 1000000;
	
	/**
	 * Limit the number of steps in a sequence
	 */
	private static final int DEFAULT_MAX_TEST_LENGTH = 1000;

	/**
	 * Inverse-transform sampling of an exponential with mean 1: nextDouble is in [0,1), so 1-r is
	 * in (0,1], the log is defined and the result is never negative.
	 */
	private double nextExponential(Random r) {
		return (-Math.log(1-r.nextDouble()));
	}
	
	private final static int MEAN_COORD=2;
	/**
	 * Floors an exponential scaled by MEAN_COORD, so coordinates are non-negative and cluster near
	 * zero, making repeated locations common; for example a draw of 0.5 gives ln 2 ≈ 0.69, times 2
	 * is 1.39, which floors to 1.
	 */
	private int randomCoord(Random r) {
		return (int)(nextExponential(r)*MEAN_COORD);
	}
	
	/**
	 * Must stay index-aligned with COLORS, because toString maps a color to the name at the same
	 * index.
	 */
	private static final String[] COLOR_NAMES = {
		"WHITE", "BLACK", "RED", "BLUE", "GREEN", "YELLOW",
		"CYAN", "GRAY", "MAGENTA", "PINK", "ORANGE"
	};
	private static final Color[] COLORS = {
		Color.WHITE, Color.BLACK, Color.RED, Color.BLUE,
		Color.GREEN, Color.YELLOW, Color.CYAN, Color.GRAY,
		Color.MAGENTA, Color.PINK, Color.ORANGE
	};
	
	private Color randomColor(Random r) {
		// Small indexes are most likely; the index reaches COLORS.length (11) only when the
		// exponential is at least 5.5, about 0.4% of draws, and then null is returned.
		int i = (int)(2 * nextExponential(r));
		if (i >= COLORS.length) return null;
		return COLORS[i];
	}

	protected Pixel randomPixel(Random r) {
		int x = randomCoord(r);
		int y = randomCoord(r);

		Color c = randomColor(r);
		// A null color makes the whole pixel null, and that null is handed on to addCommand.
		if (c == null) return null;

		return new Pixel(x,y,c);
	}
	
	/** 
	 * Create a test driver.
	 */
	protected RandomTest() {
		super(ReferenceRaster.class,DynamicRaster.class,"DynamicRaster","ts",MAX_TESTS,DEFAULT_MAX_TEST_LENGTH);
	}
	

	@Override
	public String toString(Object x) {
		// Renders a pixel as a constructor call, rendering its color through this same method.
		if (x instanceof Pixel) {
			Pixel p = (Pixel)x;
			Point l = p.loc();
			return new StringBuilder("new Pixel(").append(l.x).append(",").append(l.y).append(",")
			       .append(toString(p.color())).append(")").toString();
		}
		if (x instanceof Color) {
			for (int i=0; i < COLORS.length; ++i) {
				if (x.equals(COLORS[i])) {
					return new StringBuilder("Color.").append(COLOR_NAMES[i]).toString();
				}
			}
			// Colors outside the table get this fixed text.
			return "Color.UKNOWN_COLOR";
		}
		return super.toString(x);
	}
	
	
	private Command<?> newSequenceCommand = newCommand();
	
    private Function<Integer,Command<?>> sizeCommand = build(lift(ReferenceRaster::size), 
    		lift(DynamicRaster::size),"size");
    private Function<Integer,Command<?>> startCommand = build(lift(ReferenceRaster::start),
    		lift(DynamicRaster::start),"start");
    private Function<Integer,Command<?>> isCurrentCommand = build(lift(ReferenceRaster::isCurrent),
    		lift(DynamicRaster::isCurrent),"isCurrent");
    private Function<Integer,Command<?>> getCurrentCommand = build(lift(ReferenceRaster::getCurrent),
    		lift(DynamicRaster::getCurrent),"getCurrent");
    private Function<Integer,Command<?>> advanceCommand = build(lift(ReferenceRaster::advance),
    		lift(DynamicRaster::advance),"advance");
    private Function<Integer,Command<?>> removeCurrentCommand = build(lift(ReferenceRaster::removeCurrent),
    		lift(DynamicRaster::removeCurrent),"removeCurrent");
    
    
    private BiFunction<Integer,Pixel,Command<?>> addCommand = build(lift(ReferenceRaster::add),
    		lift(DynamicRaster::add),"add");
 
    private TriFunction<Integer,Integer,Integer,Command<?>> getPixelCommand =
    	build(lift(ReferenceRaster::getPixel),lift(DynamicRaster::getPixel), "getPixel");
    private TriFunction<Integer,Integer,Integer,Command<?>> clearAtCommand =
    	build(lift(ReferenceRaster::clearAt),lift(DynamicRaster::clearAt), "clearAt");

	@Override
	protected Command<?> randomCommand(Random r) {
		int n = mainClass.size();
		if (n == 0) return newSequenceCommand;
		int w = r.nextInt(n);
		// Weights out of 17: clearAt 3; getPixel, getCurrent, size, isCurrent and advance 2 each;
		// new sequence, start, add and removeCurrent 1 each.
		switch(r.nextInt(17)) {
		case 0: return newSequenceCommand;
		case 1: return startCommand.apply(w);
		case 2: return addCommand.apply(w, randomPixel(r));
		case 3:
		case 4:
		case 5: return clearAtCommand.apply(w, randomCoord(r),randomCoord(r));
		case 6: return removeCurrentCommand.apply(w);
		case 7:
		case 8: return getPixelCommand.apply(w, randomCoord(r), randomCoord(r));
		case 9:
		case 10: return getCurrentCommand.apply(w);
		case 11:
		case 12: return sizeCommand.apply(w);
		case 13:
		case 14: return isCurrentCommand.apply(w);
		case 15:
		case 16: return advanceCommand.apply(w);
		default:
		}
		return newSequenceCommand; // can't happen
	}	

	@Override
	public void printImports() {
		super.printImports();
		// Adds the imports the printed test cases need beyond those of the superclass.
		System.out.println("import java.awt.Color;");
		System.out.println("import java.awt.Point;");
		System.out.println("import edu.raldalor.cs351.Pixel;");
		System.out.println("import edu.raldalor.cs351.DynamicRaster;\n");
	}

	public static void main(String[] args) {
		RandomTest rt = new RandomTest();
		rt.run();
	}
}
