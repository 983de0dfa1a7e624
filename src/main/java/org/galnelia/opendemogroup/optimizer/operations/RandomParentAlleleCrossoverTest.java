package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.junit.Test;

public class RandomParentAlleleCrossoverTest extends OperationTestBase {

	public RandomParentAlleleCrossoverTest() {
		super(new RandomParentAlleleCrossover());
	}

	/**
	 * Heads takes the gene from parent one, tails from parent two; each child has its own four
	 * coins, child one's first.
	 */
	@Test
	public void perform_EachGeneFollowsItsCoin() {
		Random coins = new Random() {
			private static final long serialVersionUID = 1L;
			// The coins true, false, false, true give child one 1,6,7,4, and false, true, true,
			// false give child two 5,2,3,8.
			private final boolean[] draws = { true, false, false, true, false, true, true, false };
			private int next = 0;

			@Override
			public boolean nextBoolean() {
				// Drawing more than eight coins throws, so the test also fails if the operator
				// flips extra coins.
				return draws[next++];
			}
		};
		checkPerform(
			new double[] { 1, 2, 3, 4 },
			new double[] { 5, 6, 7, 8 },
			coins, null,
			new double[] { 1, 6, 7, 4 },
			new double[] { 5, 2, 3, 8 });
	}
}
