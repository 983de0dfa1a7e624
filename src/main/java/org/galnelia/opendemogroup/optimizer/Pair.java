package org.galnelia.opendemogroup.optimizer;

/**
 * Two values held together, such as a pair of parents or a pair of cut points.
 */
public class Pair<A, B> {
	/**
	 * Both fields are public and mutable, and the no-argument constructor leaves them null.
	 */
	public A first;
	public B second;

	public Pair() {
	}

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}
}
