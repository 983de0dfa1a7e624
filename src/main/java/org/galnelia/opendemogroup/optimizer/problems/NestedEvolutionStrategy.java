/*
 * An outer member's genome is the concatenation of every inner member's genome, and its fitness is
 * the best fitness reported by an inner run started from that population. One inner Population
 * object serves as scratch: initialize creates it lazily and refills it per outer member,
 * decodeFrom unpacks an outer genome into it, and computeFitness runs on it. initialize must be
 * called before decodeFrom or computeFitness, which would otherwise meet a null population.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.GenericGenerationalGeneticAlgorithm;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.ICustomInitialization;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.OptimizationProfile;
import org.galnelia.opendemogroup.optimizer.Population;
import org.galnelia.opendemogroup.optimizer.RunResult;

/**
 * Runs a whole inner optimization for each fitness evaluation; a member's
 * genome holds the concatenated genomes of the inner population.
 */
public class NestedEvolutionStrategy
	implements IOptimizationProblem, ICustomInitialization, ICustomCoding
{
	private final int memberSize;
	private final boolean isMaximizing;
	private final OptimizationProfile innerProfile;
	private final GenericGenerationalGeneticAlgorithm ggga;

	private Population innerPopulation;

	public int getGeneRange()
	{
		assert false : "This method should not be called.";
		return 0;
	}

	public int getMemberSize()
	{
		return this.memberSize;
	}

	public boolean isCombinatorialOptimization()
	{
		return false;
	}

	public NestedEvolutionStrategy(OptimizationProfile profile)
	{
		this.innerProfile = profile;
		// Example: an inner problem with 6 genes per member and an inner population of 10 gives
		// outer genomes of 60 genes.
		this.memberSize =
			profile.Problem.getMemberSize() * profile.PopulationSize;
		// Copying the inner direction makes the outer search favor the same extreme that the inner
		// runs report.
		this.isMaximizing = profile.Problem.isMaximizing();

		this.ggga = new GenericGenerationalGeneticAlgorithm(profile);
	}

	public double computeFitness(Random randomSource)
	{
		double fitness = 0.0;

		// The inner run draws from the caller's random source, which is set anew on each
		// evaluation.
		this.ggga.setRandomSource(randomSource);
		RunResult result = this.ggga.run(this.innerPopulation);

		fitness = result.BestFitness;

		return fitness;
	}

	public boolean isMaximizing()
	{
		return this.isMaximizing;
	}

	public boolean makeValid()
	{
		// Returns true without touching any genes.
		return true; // noop
	}

	public void initialize(
		Random randomSource, Population population)
	{
		if (this.innerProfile.Problem instanceof ICustomInitialization)
		{
			ICustomInitialization init =
				(ICustomInitialization)this.innerProfile.Problem;

			if (null == this.innerPopulation)
			{
				this.innerPopulation =
					new Population(
						this.innerProfile.PopulationSize,
						this.innerProfile.Problem.getMemberSize());
			}
			// Every outer member gets its own random inner population.
			for (int op = 0; op < population.getPopulationSize(); op++)
			{
				// Each pass re-randomizes the same inner population and then copies it into one
				// outer genome. Every outer member thus gets its own values, and the inner
				// population keeps the last member's.
				init.initialize(randomSource, this.innerPopulation);
				encode(this.innerPopulation, population.members[op].genome);
			}
		}
		else
		{
			// Thrown when the inner problem cannot initialize populations by itself.
			throw new IllegalArgumentException(
				"Umm...  The NestedEvolutionStrategy does not know how to cope"
					+ " with one of them IOptimizationProblem implementations"
					+ " which does not also implement the"
					+ " ICustomInitialization interface."
					+ "  Oh, and don't forget the cover letters on the TPS"
					+ " reports."); //$NON-NLS-1$

		}
	}

	static void decode(double[] sourceGenome, Population population)
	{
		// Walks members in order and genes within each member, so inner member ip occupies flat
		// indices ip·innerMemberSize through (ip + 1)·innerMemberSize - 1. encode uses the same
		// order, so the two are inverses.
		int sourceIndex = 0;
		int innerPopSize = population.getPopulationSize();
		int innerMemberSize = population.getMemberSize();
		for (int ip = 0; ip < innerPopSize; ip++)
		{
			double innerGenome[] = population.members[ip].genome;
			for (int g = 0; g < innerMemberSize; g++)
			{
				innerGenome[g] = sourceGenome[sourceIndex];
				sourceIndex++;
			}
		}
	}

	static void encode(Population population, double[] targetGenome)
	{
		int targetIndex = 0;
		int innerPopSize = population.getPopulationSize();
		int innerMemberSize = population.getMemberSize();
		for (int ip = 0; ip < innerPopSize; ip++)
		{
			double innerGenome[] = population.members[ip].genome;
			for (int g = 0; g < innerMemberSize; g++)
			{
				targetGenome[targetIndex] = innerGenome[g];
				targetIndex++;
			}
		}
	}

	public void decodeFrom(Member source)
	{
		NestedEvolutionStrategy.decode(source.genome, this.innerPopulation);
	}

	public void encodeTo(Member target)
	{
		NestedEvolutionStrategy.encode(this.innerPopulation, target.genome);
	}

}
