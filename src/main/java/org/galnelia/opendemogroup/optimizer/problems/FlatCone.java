/*
 * Minimizes a sine-modulated sum over two parameters bounded to [-3.0, 12.1] and [4.1, 5.8], with
 * initial sigma genes drawn from [-0.1, 0.1).
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

public class FlatCone extends EvolutionStrategyBase
{
	public FlatCone()
	{
		super(2);
	}

	@Override
	public boolean isMaximizing()
	{
		return false;
	}

	@Override
	public double computeFitness(Random randomSource)
	{
		double fitness = 0.0;

		double x1, x2;

		x1 = this.values[0];
		x2 = this.values[1];

		// Example: x1 = 0 and x2 = 5 give 21.5 + 0 + 5·sin(100π), which is about 21.5.
		fitness = 21.5
			+ (x1 * Math.sin(4 * Math.PI * x1))
			+ (x2 * Math.sin(20 * Math.PI * x2));

		return fitness;
	}

	@Override
	protected double[] determineSigmaMaximums()
	{
		double[] result = { 0.1, 0.1 };
		return result;
	}

	@Override
	protected double[] determineSigmaMinimums()
	{
		double[] result = { -0.1, -0.1 };
		return result;
	}

	@Override
	protected double[] determineParameterMaximums()
	{
		double[] result = { 12.1, 5.8 };
		return result;
	}

	@Override
	protected double[] determineParameterMinimums()
	{
		double[] result = { -3.0, 4.1 };
		return result;
	}
}
