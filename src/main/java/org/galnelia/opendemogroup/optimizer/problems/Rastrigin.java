/*
 * Minimizes the Rastrigin function over partSize parameters in [-5.12, 5.12], with initial sigma
 * genes in [-0.5, 0.5); the global minimum 0 lies at the origin.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

public class Rastrigin extends EvolutionStrategyBase
{
	private final double a;

	public Rastrigin(int partSize, int a)
	{
		super(partSize);
		// Assigned only after super returns; this works because the bound methods, which run
		// inside super, never read it.
		this.a = a;
	}

	public double computeFitness(Random randomSource)
	{
		double fitness;

		// Example: at the origin each term is 0 - a·cos 0 = -a, so the partSize terms cancel the
		// starting partSize·a and the result is 0.
		fitness = (this.partSize) * this.a;
		for (int i = 0; i < this.partSize; i++)
		{
			double xi = this.values[i];
			fitness +=
				(xi * xi) - (this.a * Math.cos(2 * Math.PI * xi));
		}

		return fitness;
	}

	@Override
	protected double[] determineParameterMaximums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = 5.12;
		}
		return result;
	}

	@Override
	protected double[] determineParameterMinimums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = -5.12;
		}
		return result;
	}

	@Override
	protected double[] determineSigmaMaximums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = 0.5;
		}
		return result;
	}

	@Override
	protected double[] determineSigmaMinimums()
	{
		double[] result = new double[this.partSize];
		for (int i = 0; i < this.partSize; i++)
		{
			result[i] = -0.5;
		}
		return result;
	}

	@Override
	public boolean isMaximizing()
	{
		return false;
	}
}
