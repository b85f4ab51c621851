package edu.raldalor.cs351.test;

/**
 * Represents a finite sequence of data elements of type E
 * with a cursor.
 * <p>
 * The cursor can be rewound so that it points to the first element
 * by {@link #start}.
 * The cursor can be advanced, if it is currently pointing
 * to an element.  This element can be accessed using {@link #getCurrent}
 * or removed using {@link #removeCurrent}.
 */
public interface ISequence<E> {

	/** 
	 * Prepare the cursor for current traversal over the
	 * entire contents, from beginning to end.
	 * <p>
	 * Postcondition:
	 *   You can traverse the elements of the sequence
	 *   from beginning to end using 
	 *   {@link #advance} and determine that all elements of the
	 *   sequence have been traversed when {@link #isCurrent}
	 *   returns false.
	 */
	void start();

	/**
	 * Test whether the cursor is currently active.
	 * @return whether there is a current element under the cursor
	 */
	boolean isCurrent();

	/**
	 * Get the active element at the cursor.
	 * 
	 * @return the active element of the sequence
	 * @exception IllegalStateException 
	 *     if 
	 *     {{{isCurrent()}}} is false.
	 */
	E getCurrent();

	/**
	 * Advance the cursor to the next element of the sequence.
	 * 
	 * @exception IllegalStateException 
	 *     if {{{isCurrent()}}} is false.
	 */
	void advance();

	/** 
	 * Remove the active element from the sequence at the cursor and advance the cursor.
	 * 
	 * @exception IllegalStateException 
	 *     if {{{isCurrent()}}} is false.
	 */
	void removeCurrent();

}
