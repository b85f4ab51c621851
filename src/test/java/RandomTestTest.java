/*
 * Checks RandomTest: five runs of 1000 random commands must agree on both sides each time, and a
 * yellow pixel must be written as source that names Color.YELLOW.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import edu.raldalor.cs351.Pixel;

public class RandomTestTest {
	@Test
	public void dynamicRasterAgreesWithReference() {
		// The fixed seed makes the runs repeatable, and a failure message joins every statement
		// made so far.
		Random r = new Random(351);
		for (int t = 0; t < 5; ++t) {
			RandomTest rt = new RandomTest();
			List<String> statements = new ArrayList<>();
			for (int i = 0; i < 1000; ++i) {
				assertTrue(String.join("\n", statements), rt.randomCommand(r).execute(statements));
			}
		}
	}

	@Test
	public void yellowIsWrittenAsAColorThatExists() {
		assertEquals("new Pixel(1,2,Color.YELLOW)", new RandomTest().toString(new Pixel(1, 2, Color.YELLOW)));
	}
}
