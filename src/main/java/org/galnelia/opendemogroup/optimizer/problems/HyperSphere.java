/*
 * Minimizes the sum of squares of partSize parameters, each bounded to [-5, 5], with initial sigma
 * genes drawn from [-0.5, 0.5); the minimum 0 lies at the origin.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

public class HyperSphere extends EvolutionStrategyBase
{
	public HyperSphere(int partSize)
	{
		super(partSize);
	}

	@Override
	public double computeFitness(Random randomSource)
	{
		double fitness = 0.0;

		// Only the parameter block contributes, and sigma and alpha genes are ignored. Example:
		// partSize 2 with values 3 and 4 gives 9 + 16 = 25.
		for (int i = 0; i < this.partSize; i++)
		{
			fitness += this.values[i] * this.values[i];
		}
		return fitness;
	}

	@Override
	public boolean isMaximizing()
	{
		return false;
	}

	@Override
	protected double[] determineParameterMaximums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = 5.0;
		}
		return result;
	}

	@Override
	protected double[] determineParameterMinimums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = -5.0;
		}
		return result;
	}

	protected double[] determineSigmaMaximums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = 0.5;
		}
		return result;
	}

	protected double[] determineSigmaMinimums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = -0.5;
		}
		return result;
	}
}
