/*
 * Maximizes the product of the first half of the decoded values divided by the product of the
 * second half; decodeFrom shifts every gene up by one and encodeTo shifts it back.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class SimpleMax implements IOptimizationProblem, ICustomCoding
{
	private int memberSize;
	private double[] parameters;

	public SimpleMax(int memberSize)
	{
		this.memberSize = memberSize;
		parameters = new double[memberSize];
	}

	public double computeFitness(Random randomSource)
	{
		// Large member sizes will overflow the products.

		int halfPoint = memberSize / 2;

		long numerator = 1, denominator = 1;

		for (int i = 0; i < halfPoint; i++)
		{
			numerator *= parameters[i];
			denominator *= parameters[i + halfPoint];
		}

		// Example: genes 9, 9, 0, 0 decode to 10, 10, 1, 1 and give 100 / 1 = 100.
		double fitness = (double) numerator / denominator;
		return fitness;
	}

	public int getGeneRange()
	{
		return 9;
	}

	public int getMemberSize()
	{
		return memberSize;
	}

	public boolean isMaximizing()
	{
		return true;
	}

	public void decodeFrom(Member source)
	{
		ArrayUtil.copy(source.genome, parameters, 0, memberSize - 1);

		// Offset the genes from 0-based to 1-based so we never divide by 0.

		for (int i = 0; i < memberSize; i++)
		{
			parameters[i]++;
		}
	}

	public void encodeTo(Member target)
	{
		ArrayUtil.copy(parameters, target.genome, 0, memberSize - 1);

		for (int i = 0; i < memberSize; i++)
		{
			// Undoing the +1 shift keeps a decode followed by an encode from moving the genome
			// upward.
			target.genome[i]--;
		}
	}

	public boolean isCombinatorialOptimization()
	{
		return false;
	}

	public boolean makeValid()
	{
		return false;
	}
}
