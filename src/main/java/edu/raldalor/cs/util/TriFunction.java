package edu.raldalor.cs.util;

/**
 * A function of three arguments, like {@link java.util.function.BiFunction} with one more.
 */
@FunctionalInterface
public interface TriFunction<A,B,C,R> {
	R apply(A a, B b, C c);
}
