package edu.raldalor.cs.random;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * One step of a random test: a call made on the reference object and on the object under test,
 * which can be written out as a statement of a JUnit test.
 * @param <T> the type of the result of the call
 */
public class Command<T> {
	/** Stands for the outcome of a void method. */
	static final Object VOID = new Object();

	private final AbstractRandomTest<?,?> test;
	private final Supplier<String> call;
	private final Callable<T> ref;
	private final Callable<T> main;

	/**
	 * @param call gives the Java source of the call, just before it is made
	 */
	Command(AbstractRandomTest<?,?> test, Supplier<String> call, Callable<T> ref, Callable<T> main) {
		this.test = test;
		this.call = call;
		this.ref = ref;
		this.main = main;
	}

	private static Object outcome(Callable<?> side) {
		try {
			return side.call();
		} catch (Throwable e) {
			return e;
		}
	}

	/**
	 * Make the call on both sides and add the statement that expects the reference outcome.
	 * @param statements the test so far, to which the statement is added
	 * @return whether both sides returned equal results or threw the same class
	 */
	public boolean execute(List<String> statements) {
		String c = call.get();
		Object expected = outcome(ref);
		Object actual = outcome(main);
		if (expected instanceof Throwable) {
			statements.add("assertThrows(" + expected.getClass().getCanonicalName() + ".class, () -> " + c + ");");
			return actual != null && actual.getClass() == expected.getClass();
		}
		statements.add(expected == VOID ? c + ";" : "assertEquals(" + test.toString(expected) + ", " + c + ");");
		return Objects.equals(expected, actual);
	}
}
