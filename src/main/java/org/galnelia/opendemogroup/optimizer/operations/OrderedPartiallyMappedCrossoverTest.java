/*
 * Checks the ordered partially mapped crossover on one 20-gene case with the slice [4, 13).
 */
package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

public class OrderedPartiallyMappedCrossoverTest extends
		OrderPreservingOperationBaseTest {
	
	public OrderedPartiallyMappedCrossoverTest() {
		super(new OrderedPartiallyMappedCrossover());
	}
	
	@Test
	public void perform_AssignmentExample() {
		int a = 4, b = 13;
		// Slots 4-12 keep parent one's genes. Slots 1-3, 13 and 16 take parent two's unused genes.
		// Slots 0, 14, 15, 17, 18 and 19 get parent one's leftovers 8, 1, 17, 18, 19 and 4, in
		// parent one's order.
		checkPerform(
			new double[] { 0d, 8d, 13d, 2d, 3d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 1d, 7d, 17d, 18d, 19d, 12d, 4d },
			new double[] { 10d, 12d, 2d, 13d, 15d, 8d, 9d, 17d, 19d, 18d, 4d, 5d, 1d, 0d, 11d, 3d, 7d, 16d, 14d, 6d },
			a, b,
			new double[] { 8d, 12d, 2d, 13d, 3d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 0d, 1d, 17d, 7d, 18d, 19d, 4d });
	}

}
