package org.galnelia.opendemogroup.optimizer.operations;

import org.junit.Test;

public class LongestAlternatingSubsequenceCrossoverTest extends OperationTestBase {

	public LongestAlternatingSubsequenceCrossoverTest() {
		super(new LongestAlternatingSubsequenceCrossover());
	}

	/**
	 * Parent one 1,1,0,1,1 alternates longest over slots 1..3, closed by the repeat in slot 4, so
	 * child one takes slots 0 and 4 from parent two. Parent two 0,0,1,0,1 alternates longest over
	 * slots 1..4, the final run, so child two takes only slot 0 from parent one. No random draw is
	 * made.
	 */
	@Test
	public void perform_KeepsLongestAlternatingRun() {
		// The first null is the random source, which this operator never draws from, so the
		// expected children are exact.
		checkPerform(
			new double[] { 1, 1, 0, 1, 1 },
			new double[] { 0, 0, 1, 0, 1 },
			null, null,
			new double[] { 0, 1, 0, 1, 1 },
			new double[] { 1, 0, 1, 0, 1 });
	}
}
