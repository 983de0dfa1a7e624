package org.galnelia.opendemogroup.optimizer;

import java.util.Arrays;
import java.util.Random;

/**
 * A collection of Members.
 */
public class Population {
    /**
     * The number of Members in the population.
     */
    private int populationSize;

    /**
     * Gets the size of the population.
     *
     * @return The size of the population.
     */
    public int getPopulationSize() {
        return this.populationSize;
    }

    /**
     * The size for each Member in the population.
     */
    private int memberSize;

    /**
     * Gets the size of each member.
     *
     * @return The size of each member.
     */
    public int getMemberSize() {
        return this.memberSize;
    }

    /**
     * The sum of the fitnesses of the members.
     */
    private double populationFitness;

    /**
     * The maximum fitness in the population.
     */
    private double maxFitness;

    /**
     * The minimum fitness in the population.
     */
    private double minFitness;

    /**
     * The mean fitness of the population.
     */
    private double averageFitness;

    /**
     * Gets the population's mean fitness.
     *
     * @return The population's mean fitness.  Must call computeFitnesses
     * to update.
     */
    public double getAverageFitness() {
        return this.averageFitness;
    }

    /**
     * Gets the population's best fitness.
     *
     * @return The population's best fitness.  Must call computeFitnesses
     * to update.
     */
    public double getBestFitness() {
        return this.bestFitness;
    }

    /**
     * The population's best fitness.
     */
    private double bestFitness;

    /**
     * Gets the population's sum of fitnesses.
     *
     * @return The population's sum of fitnesses.  Must call
     * computeFitnesses to update
     */
    public double getPopulationFitness() {
        return this.populationFitness;
    }

    /**
     * Gets the population's worst fitness.
     *
     * @return The population's worst fitness.  Must call computeFitnesses
     * to update.
     */
    public double getWorstFitness() {
        return this.worstFitness;
    }

    /**
     * Population's worst fitness.
     */
    private double worstFitness;

    /**
     * The set of Members that constitute the population.
     */
    public Member[] members;

    /**
     * Creates a new instance with the specified population size and
     * Member size.
     *
     * @param populationSize Size of the population.
     * @param memberSize Size of the genome for each member.
     */
    public Population(int populationSize, int memberSize) {
        this.populationSize = populationSize;
        this.memberSize = memberSize;
        this.members = new Member[populationSize];
        for (int i = 0; i < populationSize; i++) {
            this.members[i] = new Member(memberSize);
        }
    }

    /**
     * Sorts the members in the population by their natural ordering.
     */
    public void sort() {
        Arrays.sort(this.members);
    }

    /**
     * Gets the best member from the population.
     *
     * @param target The problem that specifies whether to maximize or
     * minimize.
     * @return The best member from the population, assuming that the
     * population has been sorted, so that the end of the member array
     * contains the most fit member for maximization problems.  For
     * minimization problems, this is the first member.
     */
    public Member getBestMember(IOptimizationProblem target) {
        // This relies on sort() having run. Index 0 is used for minimizing and the last index for
        // maximizing.
        int bestIndex = 0;
        if (target.isMaximizing())
            bestIndex = this.populationSize - 1;
        Member result = this.members[bestIndex];
        return result;
    }

    /**
     * Ensures that all members have computed fitnesses.
     *
     * @param target An optimization problem to evaluate against.
     * @param randomSource The source of random numbers to use on decoding.
     */
    public void computeFitnesses(IOptimizationProblem target, Random randomSource) {
        // reset in case we must update max or min
        this.populationFitness = 0;
        maxFitness = Integer.MIN_VALUE;
        minFitness = Integer.MAX_VALUE;

        for (int i = 0; i < this.populationSize; i++) {
            Member m = this.members[i];

            // decode reports whether the genome must be encoded again. That re-encoding happens
            // before the fitness is read.
            boolean mustEncodeAgain = m.decode(target, randomSource);
            if (mustEncodeAgain) {
                // re-encode the genome
                m.encode(target);
            }

            // now evaluate
            double currentFitness = m.getFitness();
            this.populationFitness += currentFitness;
            this.maxFitness = Math.max(maxFitness, currentFitness);
            this.minFitness = Math.min(minFitness, currentFitness);
        }
        // An empty population gives 0.0 / 0 here, so the average is NaN.
        this.averageFitness = this.populationFitness / this.populationSize;

        // Best and worst map onto max and min according to the problem's direction.
        if (target.isMaximizing()) {
            this.bestFitness = this.maxFitness;
            this.worstFitness = this.minFitness;
        } else {
            this.bestFitness = this.minFitness;
            this.worstFitness = this.maxFitness;
        }
    }

    /**
     * Initializes the Members of the population.
     * This method makes sure the population is set up properly,
     * including ensuring proper permutations for combinatorial
     * optimization problems.
     * 
     * @param randomSource The source of all randomness.
     * @param problem A problem that the population is being initialized
     * for.
     */
    public void initializeRandomPopulation(Random randomSource, IOptimizationProblem problem) {
        // ICustomInitialization takes precedence over the other two branches, even for
        // combinatorial problems.
        if (problem instanceof ICustomInitialization) {
            ICustomInitialization initialization = (ICustomInitialization) problem;
            initialization.initialize(randomSource, this);
        } else if (!problem.isCombinatorialOptimization()) {
            int geneRange = problem.getGeneRange();
            for (int i = 0; i < this.populationSize; i++) {
                Member m = this.members[i];
                // The bound is geneRange + 1, so genes fall in 0..geneRange inclusive. A geneRange
                // below 0 makes nextInt throw IllegalArgumentException.
                for (int j = 0; j < this.memberSize; j++)
                    m.genome[j] = randomSource.nextInt(geneRange + 1);
            }
        } else {
            // permutations
            for (int i = 0; i < this.populationSize; i++) {
                Member m = this.members[i];
                // Each genome starts as the identity 0..memberSize-1 and is then shuffled, so
                // every index appears exactly once.
                for (int j = 0; j < this.memberSize; j++) {
                    m.genome[j] = j;
                }
                ArrayUtil.shuffle(m.genome, randomSource);
            }
        }
    }
}
