/*
 * Checks the reciprocal exchange mutator on one 20-gene case.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

public class ReciprocalExchangeMutatorTest extends OrderPreservingOperationBaseTest {

	public ReciprocalExchangeMutatorTest() {
		super(new ReciprocalExchangeMutator());
	}
	
	@Test
	public void perform_AssignmentExample() {
		int a = 4, b = 13;
		// With a=4 and b=13, parent one's genes 3 and 1 trade places. Every other gene is
		// unchanged, and parent two has no effect on the child.
		checkPerform(
			new double[] { 0d, 8d, 13d, 2d, 3d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 1d, 7d, 17d, 18d, 19d, 12d, 4d },
			new double[] { 10d, 12d, 2d, 13d, 15d, 8d, 9d, 17d, 19d, 18d, 4d, 5d, 1d, 0d, 11d, 3d, 7d, 16d, 14d, 6d },
			a, b,
			new double[] { 0d, 8d, 13d, 2d, 1d, 5d, 9d, 14d, 10d, 6d, 15d, 16d, 11d, 3d, 7d, 17d, 18d, 19d, 12d, 4d });
	}

}
