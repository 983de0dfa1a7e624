/*
 * Checks that Rastrigin with a = 10 scores exactly 0 at the origin.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import org.galnelia.opendemogroup.optimizer.Member;
import org.junit.Assert;
import org.junit.Test;

public class RastriginTest
{
	@Test
	public void computeFitness_AssignmentDefinition()
	{
		// input: 30-item genome of Reals => for i = 1..30, decode() => x_i

		int memberSize = 30;
		int a = 10;

		// memberSize is passed as partSize, so the genome holds 90 genes, and the loop below
		// zeroes only the 30 parameters that computeFitness reads.
		Rastrigin rastrigin = new Rastrigin(memberSize, a);

		Member source = new Member(rastrigin.getMemberSize());

		for (int i = 0; i < memberSize; i++)
		{
			source.genome[i] = 0.0;
		}

		rastrigin.decodeFrom(source);

		double actual = rastrigin.computeFitness(null);
		double expected = 0.0;

		Assert.assertEquals(Double.valueOf(expected), Double.valueOf(actual));
	}
}
