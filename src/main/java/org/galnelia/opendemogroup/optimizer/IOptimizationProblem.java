package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * Interface used to define a problem that is solved with the optimizer framework.
 *
 */
public interface IOptimizationProblem {

    
    /**
     * Number of genes per member; the engine sizes every Member with it.
     */
    public int getMemberSize();
    
    
    /**
     * Declared for implementations to report the span of valid gene values.
     */
    public int getGeneRange();


    
    /**
     * Computes the fitness of the solution currently held by the problem,
     * typically decoded from the genome of a member.
     * @param randomSource Source of randomness, if the problem is stochastic
     * @return The fitness of the current solution
     */
    public double computeFitness(Random randomSource);
    
    
    /**
     * Specifies whether the problem definition is for maximizing or minimizing a fitness function.
     * @return True if the fitness function is to be maximized, false otherwise
     */
    public boolean isMaximizing();
    
    /**
     * Use this to indicate that higher level abstractions (such as selection, etc)
     * should treat the problem as a combinatorial optimization problem.
     * @return true is the problem is a combinatorial one (TSP, BPP, etc)
     */
    public boolean isCombinatorialOptimization();
    
	/**
	 * The problem can be in an 'invalid' state at any point during the optimization.
	 * When that happens, this method can try to make the solution 'valid'.
	 * @return Whether something was changed to cause the problem to be valid.
	 */
	public boolean makeValid();
}
