package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

/**
 * Checks order crossover against a hand-worked example with cut points 4 and 13.
 */
public class OrderCrossoverTest extends OrderPreservingOperationBaseTest{
	
	public OrderCrossoverTest() {
		super(new OrderCrossover());
	}

	@Test
	public void perform_AssignmentExample() {
		// Given two parents' genomes, the cross-over points
		// and the expected outcome for child one
		int a = 4, b = 13;
		double[] one = {0, 8, 13, 2, 3, 5, 9, 14, 10, 6, 15, 16, 11, 1, 7, 17, 18, 19, 12, 4};
		double[] two = {10, 12, 2, 13, 15, 8, 9, 17, 19, 18, 4, 5, 1, 0, 11, 3, 7, 16, 14, 6};
		// Positions 4 to 12 match parent one. The other positions take parent two's unused alleles
		// in order, starting with 12, 2, 13, 8.
		double[] expectedChildOne = {12, 2, 13, 8, 3, 5, 9, 14, 10, 6, 15, 16, 11, 17, 19, 18, 4, 1, 0, 7};
		checkPerform(one, two, a, b, expectedChildOne);
	}
}
