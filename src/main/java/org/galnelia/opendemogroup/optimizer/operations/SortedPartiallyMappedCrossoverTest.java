/*
 * Checks the sorted partially mapped crossover on the same 20-gene case with the slice [4, 13).
 */
package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

public class SortedPartiallyMappedCrossoverTest extends
		OrderPreservingOperationBaseTest {
	
	public SortedPartiallyMappedCrossoverTest() {
		super(new SortedPartiallyMappedCrossover());
	}
	
	@Test
	public void perform_AssignmentExample() {
		int a = 4, b = 13;
		// Parent two's untaken slice genes 8, 17, 19, 18, 4 and 1 are sorted to 1, 4, 8, 17, 18,
		// 19. They fill the free slots 0, 14, 15, 17, 18 and 19 in that order.
		checkPerform(
			new double[] { 0d, 8d, 13d, 2d, 3d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 1d, 7d, 17d, 18d, 19d, 12d, 4d },
			new double[] { 10d, 12d, 2d, 13d, 15d, 8d, 9d, 17d, 19d, 18d, 4d, 5d, 1d, 0d, 11d, 3d, 7d, 16d, 14d, 6d },
			a, b,
			new double[] { 1d, 12d, 2d, 13d, 3d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 0d, 4d, 8d, 7d, 17d, 18d, 19d});
	}

}
