package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.ISelection;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;

/**
 * Fitness proportionate (roulette wheel) selection.  Each parent is chosen
 * with a probability proportional to its fitness.  Only maximization
 * problems are supported.
 */
public class RouletteWheel implements ISelection
{

    /**
     * Needs a positive total fitness, and members in the order that rouletteSpin walks through.
     */
    public Pair<Member, Member> select (
        final Random randomSource,
        final Population population,
        final IOptimizationProblem problem,
        final int loopIndex)
    {
        final Pair<Member, Member> result = new Pair<Member, Member> ();
        int start, end, direction;
        if (problem.isMaximizing ())
        {
            start = 0;
            end = population.members.length;
            direction = 1;
            final double totalFitness = population.getPopulationFitness ();
            // r falls in [0, totalFitness), so each member is picked with probability proportional
            // to its fitness when fitnesses are non-negative.
            double r = randomSource.nextDouble () * totalFitness;
            final int one =
                rouletteSpin (population, start, end, direction, r);
            result.first = population.members[one];
            r = randomSource.nextDouble () * totalFitness;
            final int two =
                rouletteSpin (population, start, end, direction, r);
            result.second = population.members[two];
            return result;
        }
        else
        {
            // These bounds are set but never used, because this branch always throws.
            start = population.members.length - 1;
            end = -1;
            direction = -1;
            // For fitness proportional selection, we need to use the inverse
            // of the fitness (i.e. to create an artificial maximization
            // problem.
            throw new IllegalStateException (
                "Sorry, I don't know how to program RouletteWheel "
                    + "for minimization problems!");
        }
    }

    /**
     * Returns the first member whose running fitness sum reaches r; the check uses >=, so a spin
     * exactly on a boundary picks the earlier member.
     */
    static int rouletteSpin (
        final Population population,
        final int start,
        final int end,
        final int direction,
        final double r)
    {
        double q = 0.0;
        // If r exceeds the total, end is returned, and as an index that is past the array when end
        // is members.length.
        int retval = end; // Returned if the spin runs past every member.
        for (int i = start; i != end; i += direction)
        {
            final Member member = population.members[i];
            q = q + member.getFitness ();
            if (q >= r)
            {
                retval = i;
                break;
            }
        }
        return retval;
    }

    public void reset (
        final Random randomSource,
        final Population population,
        final IOptimizationProblem problem)
    {
        // This operator keeps no state, so there is nothing to initialize.
    }
}
