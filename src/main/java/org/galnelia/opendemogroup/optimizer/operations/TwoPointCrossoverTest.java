package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.junit.Test;

public class TwoPointCrossoverTest extends OperationTestBase {

	public TwoPointCrossoverTest() {
		super(new TwoPointCrossover());
	}

	/**
	 * The cut points are drawn as 4 then 1, so they are ordered to a = 1 and b = 4: slot 1 stays
	 * with the first block, and slots 2..4 are swapped between the parents.
	 */
	@Test
	public void perform_SwapsSegmentAfterFirstPoint() {
		Random cuts = new Random() {
			private static final long serialVersionUID = 1L;
			// The draws come out of order, so the expected children rely on the operator ordering
			// the two cut points.
			private final int[] draws = { 4, 1 };
			private int next = 0;

			@Override
			public int nextInt(int bound) {
				// The bound is ignored and the draws are returned as given; a third call throws
				// ArrayIndexOutOfBoundsException.
				return draws[next++];
			}
		};
		checkPerform(
			new double[] { 1, 2, 3, 4, 5, 6 },
			new double[] { 11, 12, 13, 14, 15, 16 },
			cuts, null,
			new double[] { 1, 2, 13, 14, 15, 6 },
			new double[] { 11, 12, 3, 4, 5, 16 });
	}
}
