package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.junit.Assert;

/**
 * Shared harness that runs an operation on fixed genomes and compares the results gene by gene.
 */
public abstract class OperationTestBase {
	private IOperation implementation;
	
	public OperationTestBase(IOperation implementation) {
		this.implementation = implementation;
	}
	/**
	 * Asserts that two given parents produce two expected children
	 * when a specific random is supplied to the operation.
	 * @param one - one of the parents.
	 * @param two - one of the parents.
	 * @param randomSource - the random source. 
	 * @param problem - the optimization problem passed to the operation.
	 * @param expectedChildOne - the first expected child.
	 * @param expectedChildTwo - the second expected child.
	 */
	protected void checkPerform(
			double[] one,
			double[] two,
			Random randomSource,
			IOptimizationProblem problem,
			double[] expectedChildOne,
			double[] expectedChildTwo) {
		// All four arrays must have equal length. A mismatch fails before the operation runs.
		int length = one.length;
		Assert.assertEquals(length, two.length);
		Assert.assertEquals(length, expectedChildOne.length);
		Assert.assertEquals(length, expectedChildTwo.length);
		Member parentOne = new Member(length);
		ArrayUtil.copy(one, parentOne.genome, 0, length - 1);
		Member parentTwo = new Member(length);
		ArrayUtil.copy(two, parentTwo.genome, 0, length - 1);
		Member actualChildOne = new Member(length);
		Member actualChildTwo = new Member(length);
		// perform the operation with the given random source
		implementation.perform(randomSource, problem, parentOne, parentTwo, actualChildOne, actualChildTwo);
		// the child is supposed to be the same as in the solution
		checkChild(actualChildOne, expectedChildOne);
		checkChild(actualChildTwo, expectedChildTwo);
	}

	static void checkChild(Member actualChild, double[] expectedChild) {
		int memberSize = actualChild.getMemberSize();
		for (int i = 0; i < memberSize; i++) {
			String message = "Child: '" + actualChild.toString() + "' is different at index [" + i + "].";
			// The values are boxed so that equals compares doubles exactly, without a tolerance
			// argument.
			Assert.assertEquals(message, Double.valueOf(expectedChild[i]), Double.valueOf(actualChild.genome[i]));
		}
	}
}
