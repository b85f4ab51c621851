import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class RandomTestTest {
	@Test
	public void dynamicRasterAgreesWithReference() {
		Random r = new Random(351);
		for (int t = 0; t < 5; ++t) {
			RandomTest rt = new RandomTest();
			List<String> statements = new ArrayList<>();
			for (int i = 0; i < 1000; ++i) {
				assertTrue(String.join("\n", statements), rt.randomCommand(r).execute(statements));
			}
		}
	}
}
