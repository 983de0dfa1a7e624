package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * ISelection generates a pair of Member elements from a population.
 * The reset() function is called once per generation, before any select() call,
 * and allows an implementation to prepare its state for that generation.
 *
 */
public interface ISelection {
    /**
     * index is the even position of the first child being filled, stepping 0, 2, 4 up to the
     * population size.
     */
    public Pair<Member, Member> select(Random randomSource, Population population, IOptimizationProblem problem, int index);
    /**
     * Called once per generation, before any select, and after the population was sorted.
     */
    public void reset(Random randomSource, Population population, IOptimizationProblem problem );
}
