package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

/**
 * Reuses the order-preserving base test harness with fixed crossover points.
 */
public class InversionMutatorTest extends OrderPreservingOperationBaseTest {

	public InversionMutatorTest() {
		super(new InversionMutator());
	}
	
	/**
	 * The test is similar to OrderCrossoverTest::perform_AssignmentExample but
	 * with the first parent's alleles assigned to the child in the range
	 * inverted.
	 */
	@Test
	public void mutate_AssignmentExample() {
		// Cut points are fixed so the expected child is deterministic. The range is [4, 13).
		int a = 4, b = 13;
		// Given two parents
		double[] one = {0, 8, 13, 2, 3, 5, 9, 14, 10, 6, 15, 16, 11, 1, 7, 17, 18, 19, 12, 4};
		double[] two = {10, 12, 2, 13, 15, 8, 9, 17, 19, 18, 4, 5, 1, 0, 11, 3, 7, 16, 14, 6};
		// And an expected outcome for child one
		double[] expectedChildOne = {0, 8, 13, 2, 11, 16, 15, 6, 10, 14, 9, 5, 3, 1, 7, 17, 18, 19, 12, 4};
		// Then the inversion should produce that outcome
		checkPerform(one, two, a, b, expectedChildOne);
	}
}
