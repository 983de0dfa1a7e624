package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.ISelection;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;

/**
 * Picks both parents uniformly from the best maxConsidered members, assuming the population is
 * sorted in ascending fitness.
 */
public class RandomElite
    implements ISelection
{

    private final int maxConsidered;

    /**
     * Creates a random elite selection operator that will consider only
     * the best members of the population.
     * 
     * @param maxConsidered  The maximum number of elite members to choose
     * from.  If this value exceeds population size, then population 
     * size will be used.
     */
    public RandomElite (final int maxConsidered)
    {
        this.maxConsidered = maxConsidered;
    }

    public void reset (final Random randomSource, final Population population,
        final IOptimizationProblem problem)
    {
        // This operator keeps no state, so there is nothing to initialize.
    }

    public Pair<Member, Member> select (final Random randomSource,
        Population population, IOptimizationProblem problem, int loopIndex)
    {
        final int popSize = population.getPopulationSize ();
        final boolean isMaximizing = problem.isMaximizing ();
        int max = this.maxConsidered;
        // Capping at popSize keeps nextInt's bound within the population; maxConsidered must still
        // be positive or nextInt throws.
        if (max > popSize)// just make sure...
            max = popSize;
        final Pair<Member, Member> result = new Pair<Member, Member> ();
        // The two draws are independent, so both parents can be the same member.
        int one = choose (popSize, randomSource, max, isMaximizing);
        result.first = population.members[one];
        int two = choose (popSize, randomSource, max, isMaximizing);
        result.second = population.members[two];
        return result;
    }

    static int choose (final int popSize, final Random randomSource,
        final int max, final boolean isMaximizing)
    {
        int index = randomSource.nextInt (max);
        // When maximizing, the best members sit at the high indices, so the draw is mirrored; with
        // popSize 200 and max 30 the range is 170..199.
        if (isMaximizing)
            index = popSize - 1 - index; // Choose from top down.
        return index;
    }
}
