package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.ISelection;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;

/**
 * This selection scheme picks uniformly among the best members, where the
 * number of members considered grows with the loop index.
 *
 */
public class SlidingBias implements ISelection
{

    /**
     * For loop index j, the first parent is picked from the best
     * <tt>j + 1</tt> members and the second from the best <tt>j + 2</tt>
     * members, so early loop indices strongly favour the best members.
     */
    public Pair<Member, Member> select (final Random randomSource,
        final Population population, final IOptimizationProblem problem,
        final int loopIndex)
    {
        final Pair<Member, Member> result = new Pair<Member, Member> ();
        final boolean maximizing = problem.isMaximizing ();
        // max is the last index; when maximizing, the best members sit at the top of the sorted
        // array.
        final int max = population.getPopulationSize () - 1;
        final int one = pick (randomSource, loopIndex, maximizing, max);
        result.first = population.members[one];
        // The second parent uses loopIndex + 1, so its pool is one member wider than the first
        // parent's.
        final int two = pick (randomSource, loopIndex + 1, maximizing, max);
        result.second = population.members[two];
        return result;
    }

    /**
     * Picks uniformly from the best loopIndex + 1 members; loopIndex must be below the population
     * size or the index falls outside the array.
     */
    static int pick (final Random randomSource, final int loopIndex,
        final boolean maximizing, final int max)
    {
        int one = randomSource.nextInt (loopIndex + 1);
        if (maximizing)
            one = max - one;
        return one;
    }

    public void reset (final Random randomSource, final Population population,
        final IOptimizationProblem problem)
    {
        // This operator keeps no state, so there is nothing to initialize.
    }
}
