package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.ISelection;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;

/**
 * Rank selection: reset fills every pair of parents for a generation at once, and select just
 * reads them back by loopIndex.
 */
public class Rank
    implements ISelection
{

    private final double probability;
    private int[] firstSelections = null;
    private int[] secondSelections = null;

    /**
     * Creates a new rank-based selection function that, for a probability
     * of 0.5, will give a member at rank <tt>i</tt> twice as many progeny
     * (or offspring) as a member at rank <tt>i + 1</tt>.  That is, the
     * progeny of rank <tt>x</tt> is:
     * <tt>popSize * (probability)<sup>(x + 1)</sup></tt>.  Hence, if <tt>p</tt>
     * is 0.5, N is the population size, and <tt>x</tt> ranges from
     * <tt>0..N</tt> then we get <tt>{0.5N, 0.25N, 0.125N, ... }</tt>.
     * @param probability The probability of selecting one individual over
     * another.
     */
    public Rank (final double probability)
    {
        this.probability = probability;
    }

    /**
     * Returns the pair of members chosen for this loop index by the
     * most recent call to reset.
     */
    public Pair<Member, Member> select (final Random randomSource,
        final Population population, final IOptimizationProblem problem,
        final int loopIndex)
    {
        // Each pair serves two offspring, so loop indices 2k and 2k+1 read the same slot k;
        // loopIndex must be below the population size.
        final int currentIndex = loopIndex / 2;
        final Pair<Member, Member> result = new Pair<Member, Member> ();
        result.first = population.members[this.firstSelections[currentIndex]];
        result.second =
            population.members[this.secondSelections[currentIndex]];
        return result;
    }

    public void reset (final Random randomSource,
        final Population population, final IOptimizationProblem problem)
    {
        // This is our cue to initialize whatever data structures we need
        // for this operator.
        final int populationSize = population.getPopulationSize ();
        // The following code makes an assumption that we are, in fact,
        // in a parallel optimization problem (that is, the number of
        // offspring will equal the size of the parent population).
        // Hence, each array holds one pair slot for every two members
        // of the population, an odd last member taking a slot of its own.
        if (null == this.firstSelections)
        {
            // The arrays are sized once from the first population, so later populations must not
            // be larger.
            this.firstSelections = new int[(populationSize + 1) / 2];
            this.secondSelections = new int[(populationSize + 1) / 2];
        }
        int start, end, direction;
        if (problem.isMaximizing ())
        {
            start = populationSize - 1;
            end = -1;
            direction = -1;
        }
        else
        {
            start = 0;
            // end is populationSize - 1 here but -1 when maximizing, so minimizing never visits
            // the last-ranked member.
            end = populationSize - 1;
            direction = 1;
        }
        int numberOfSelectedItems = 0;
        // This is stochastic universal sampling: one random offset, then pointers spaced 1.0
        // apart, so each member's share becomes an integer count give or take one.
        double r = randomSource.nextDouble ();
        double sum = 0.0;
        // Start with rank 0
        int power = 1;
        for (int i = start; i != end && numberOfSelectedItems < populationSize; i += direction, power++)
        {
            // Rank x gets popSize * p^(x+1) expected offspring; with p = 0.5 and 50 members that
            // is 25, 12.5, 6.25 and so on.
            final double term =
                populationSize * Math.pow (probability, power);
            sum += term;// First pass, this will get probability * populationSize
            // Compute the offspring count for this individual
            // Note that we might get zero offspring -- that's fine.
            // However, we can't get more than the defined size.
            while (sum > r && numberOfSelectedItems < populationSize)
            {
                final int currentIndex = numberOfSelectedItems / 2;
                // The previous first-column choice shifts into the second column, so a slot holds
                // two consecutive selections when it is filled.
                this.secondSelections[currentIndex] =
                    this.firstSelections[currentIndex];// Copy existing to col 2
                this.firstSelections[currentIndex] = i;// and then update col 1
                // Every two selections fill one pair slot
                numberOfSelectedItems++;
                // Each selection moves the pointer one offspring further, so the loop stops when
                // the cumulative share no longer exceeds it.
                r += 1.0;
            }
        }
    }
}
