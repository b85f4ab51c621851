package edu.raldalor.cs.random;

import edu.raldalor.cs.util.TriFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringJoiner;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A random differential test: random commands run on objects of a reference class and of the
 * class under test, and the first sequence whose outcomes differ is written out as a JUnit 4 test.
 * @param <R> the reference class
 * @param <S> the class under test
 */
public abstract class AbstractRandomTest<R,S> {
	private final Class<R> refType;
	private final Class<S> mainType;
	private final String typeName;
	private final String prefix;
	private final int maxTests;
	private final int maxTestLength;
	private final List<R> refObjects = new ArrayList<>();
	/** The objects of the class under test that the current test has made, in order. */
	protected final List<S> mainClass = new ArrayList<>();

	/**
	 * @param typeName the type of the objects under test in the written-out test
	 * @param prefix the start of the variable names in the written-out test
	 */
	protected AbstractRandomTest(Class<R> refClass, Class<S> mainClass, String typeName, String prefix,
			int maxTests, int maxTestLength) {
		this.refType = refClass;
		this.mainType = mainClass;
		this.typeName = typeName;
		this.prefix = prefix;
		this.maxTests = maxTests;
		this.maxTestLength = maxTestLength;
	}

	/**
	 * Choose the next command of a test.
	 */
	protected abstract Command<?> randomCommand(Random r);

	/**
	 * A command that makes one new object of each class.
	 */
	protected Command<?> newCommand() {
		return new Command<>(this, () -> typeName + " " + prefix + mainClass.size() + " = new " + typeName + "()",
			() -> {
				refObjects.add(refType.getConstructor().newInstance());
				return Command.VOID;
			},
			() -> {
				mainClass.add(mainType.getConstructor().newInstance());
				return Command.VOID;
			});
	}

	/**
	 * Lift a method reference of one shape so that {@link #build} can take it.
	 */
	protected <X,T> Function<X,T> lift(Function<X,T> f) {
		return f;
	}

	/**
	 * Lift a void method: its result is {@link Command#VOID}.
	 */
	protected <X> Function<X,Object> lift(Consumer<X> f) {
		return x -> {
			f.accept(x);
			return Command.VOID;
		};
	}

	protected <X,A,T> BiFunction<X,A,T> lift(BiFunction<X,A,T> f) {
		return f;
	}

	protected <X,A,B,T> TriFunction<X,A,B,T> lift(TriFunction<X,A,B,T> f) {
		return f;
	}

	private <T> Command<T> command(int w, String name, Function<R,T> ref, Function<S,T> main, Object... args) {
		StringJoiner call = new StringJoiner(", ", prefix + w + "." + name + "(", ")");
		for (Object a : args) {
			call.add(toString(a));
		}
		String c = call.toString();
		return new Command<>(this, () -> c, () -> ref.apply(refObjects.get(w)), () -> main.apply(mainClass.get(w)));
	}

	/**
	 * From a lifted method of each class, a function from the object index and the arguments to
	 * the command that calls the method on that object of each class.
	 */
	protected <T> Function<Integer,Command<?>> build(Function<R,T> ref, Function<S,T> main, String name) {
		return w -> command(w, name, ref, main);
	}

	protected <A,T> BiFunction<Integer,A,Command<?>> build(BiFunction<R,A,T> ref, BiFunction<S,A,T> main,
			String name) {
		return (w, a) -> command(w, name, x -> ref.apply(x, a), x -> main.apply(x, a), a);
	}

	protected <A,B,T> TriFunction<Integer,A,B,Command<?>> build(TriFunction<R,A,B,T> ref,
			TriFunction<S,A,B,T> main, String name) {
		return (w, a, b) -> command(w, name, x -> ref.apply(x, a, b), x -> main.apply(x, a, b), a, b);
	}

	/**
	 * Java source for a value in the written-out test.
	 */
	public String toString(Object x) {
		return String.valueOf(x);
	}

	public void printImports() {
		System.out.println("import static org.junit.Assert.assertEquals;");
		System.out.println("import static org.junit.Assert.assertThrows;");
		System.out.println("import org.junit.Test;");
	}

	/**
	 * Run the random tests until one fails, which is then printed as a JUnit 4 test class.
	 */
	public void run() {
		Random r = new Random();
		List<String> statements = new ArrayList<>();
		for (int t = 0; t < maxTests; ++t) {
			refObjects.clear();
			mainClass.clear();
			statements.clear();
			for (int i = 0; i < maxTestLength; ++i) {
				if (!randomCommand(r).execute(statements)) {
					printImports();
					System.out.println("public class RandomFailureTest {\n\t@Test\n\tpublic void test() {");
					for (String s : statements) {
						System.out.println("\t\t" + s);
					}
					System.out.println("\t}\n}");
					return;
				}
			}
		}
		System.out.println("All " + maxTests + " tests passed.");
	}
}
