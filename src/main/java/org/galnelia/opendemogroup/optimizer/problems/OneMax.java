/*
 * Maximizes the plain sum of the genes; with 0/1 genes this is the number of 1s.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class OneMax implements IOptimizationProblem, ICustomCoding
{
	private int memberSize;
	/**
	 * Decoded copy of the current member's genome, read by computeFitness.
	 */
	private double[] parameters;

	public OneMax(int memberSize)
	{
		this.memberSize = memberSize;
		parameters = new double[memberSize];
	}

	public double computeFitness(Random randomSource)
	{
		// Count the number of 1s.

		double fitness = 0.0;

		// Example: genes 1, 0, 1, 1 give a fitness of 3.
		for (int i = 0; i < memberSize; i++)
		{
			fitness += parameters[i];
		}
		return fitness;
	}

	public int getGeneRange()
	{
		return 1;
	}

	public int getMemberSize()
	{
		return memberSize;
	}

	public void decodeFrom(Member source)
	{
		ArrayUtil.copy(source.genome, parameters, 0, memberSize - 1);
	}

	public void encodeTo(Member target)
	{
		ArrayUtil.copy(parameters, target.genome, 0, memberSize - 1);
	}

	public boolean isMaximizing()
	{
		return true;
	}

	public boolean isCombinatorialOptimization()
	{
		return false;
	}

	public boolean makeValid()
	{
		// No gene value is ever repaired, so this always reports no change.
		return false;
	}
}
