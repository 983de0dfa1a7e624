/*
 * Shared base for real-valued evolution-strategy problems whose genome holds three equal blocks of
 * partSize genes: parameters, then sigma genes, then alpha genes. The constructor fixes this
 * layout and asks the subclass for per-parameter bounds. initialize fills population genomes
 * within those bounds, and decodeFrom copies one member's genome into the shared values array.
 * makeValid clamps the parameter block and the subclass's computeFitness reads values, so
 * decodeFrom must run first for each member.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.ICustomInitialization;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Population;

public abstract class EvolutionStrategyBase
	implements IOptimizationProblem, ICustomCoding, ICustomInitialization
{
	/**
	 * Example: partSize 2 gives memberSize 6, sigmaOffset 2 and alphaOffset 4.
	 */
	protected final int memberSize;

	protected final int partSize;
	protected final int sigmaOffset;
	protected final int alphaOffset;

	/**
	 * Working copy of one member's full genome, filled by decodeFrom and read by the subclasses'
	 * computeFitness.
	 */
	protected double[] values;

	private final double[] paramMin;
	private final double[] paramMax;
	private final double[] sigmaMin;
	private final double[] sigmaMax;

	public int getGeneRange()
	{
		// Genes here are real-valued, so no integer gene range applies; with assertions disabled
		// the call returns 0.
		assert false : "This method should not be called.";
		return 0;
	}

	public int getMemberSize()
	{
		return memberSize;
	}

	public boolean isCombinatorialOptimization()
	{
		return false;
	}

	public EvolutionStrategyBase(int partSize)
	{
		this.partSize = partSize;
		this.sigmaOffset = this.partSize;
		this.alphaOffset = this.partSize * 2;
		this.memberSize = 3 * this.partSize;

		this.values = new double[this.memberSize];

		// These overrides run before any subclass field initializer or constructor body, so they
		// may rely only on partSize, which is already assigned.
		this.paramMin = determineParameterMinimums();
		this.paramMax = determineParameterMaximums();
		this.sigmaMin = determineSigmaMinimums();
		this.sigmaMax = determineSigmaMaximums();
	}

	public abstract double computeFitness(Random randomSource);

	public void initialize(
		Random randomSource, Population population)
	{
		int populationSize = population.getPopulationSize();

		for (int i = 0; i < populationSize; i++)
		{
			Member m = population.members[i];

			for (int j = 0; j < this.partSize; j++)
			{
				// nextDouble lies in [0, 1), so each parameter starts in [min, max); FlatCone's
				// first gene, for instance, starts in [-3.0, 12.1).
				m.genome[j] = ((this.paramMax[j] - this.paramMin[j])
					* randomSource.nextDouble()) + this.paramMin[j];
			}
			for (int j = 0, s = this.sigmaOffset; j < this.partSize; j++, s++)
			{
				m.genome[s] = ((this.sigmaMax[j] - this.sigmaMin[j])
					* randomSource.nextDouble()) + this.sigmaMin[j];
			}
			for (int j = 0, a = this.alphaOffset; j < this.partSize; j++, a++)
			{
				m.genome[a] = 0;
			}
		}
	}

	protected abstract double[] determineParameterMinimums();

	protected abstract double[] determineParameterMaximums();

	protected abstract double[] determineSigmaMinimums();

	protected abstract double[] determineSigmaMaximums();

	public abstract boolean isMaximizing();

	public boolean makeValid()
	{
		boolean hasChanged = false;

		// Only the parameter block is clamped, and sigma and alpha genes are left as they are.
		// Example: in FlatCone a first value of 13.0 becomes 12.1 and the method returns true.
		for (int i = 0; i < this.partSize; i++)
		{
			if (this.values[i] < this.paramMin[i])
			{
				hasChanged = true;
				this.values[i] = this.paramMin[i];
			}
			else if (this.values[i] > this.paramMax[i])
			{
				hasChanged = true;
				this.values[i] = this.paramMax[i];
			}
		}
		return hasChanged;
	}

	public void decodeFrom(Member source)
	{
		ArrayUtil.copy(source.genome, this.values, 0, this.memberSize - 1);
	}

	public void encodeTo(Member target)
	{
		ArrayUtil.copy(this.values, target.genome, 0, this.memberSize - 1);
	}
}
