package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Arrays;
import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.ISelection;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;

/**
 * Tournament selection with one shared pool: both parents come from the same draw of participants.
 */
public class Tournament
    implements ISelection
{
    // This selection class needs to know how many members will be in 
    // the tournament and how likely a winner would always be selected
    private int tournamentSize;
    private double fairnessProbability;// 0.0..1.0,
    /**
     * This buffer is reused on every call, so instances must not be shared between threads.
     */
    private Member[] participants;

    /**
     * Creates a tournament selection scheme.  Here's how this goes (in 
     * the usual case):
     * <ol>
     *   <li>Choose <i>N</i> members from the population where <i>N</i>==
     *       <tt>tournamentSize</tt>.  These will be put in 
     *       fitness-sorted (non-decreasing order!) order.
     *   </li>
     *   <li>Draw a random number <i>r</i> a uniform distribution from
     *       0 (inclusive!) to 1 (exclusive).</li>
     *   <li>If <i>r</i> is less than <tt>fairnessProbability</tt>, then 
     *       choose the highest-ranked (last item, since ascending
     *       order) to carry on to the next tier of competition.</li>
     *   <li>Otherwise, choose any of the remaining <tt><i>N</i> - 1</tt>
     *       from the remaining, at random.</li>
     * </ol>
     * 
     * <p>So, you decide what value makes sense for your case.  Except for
     * the amount of desperation that you have, then I recommend a value
     * that is reasonably high so that only an occasional sub-par
     * individual is chosen.</p>
     * 
     * @param tournamentSize  The size of the tournament pool, to choose
     * from.
     * @param fairnessProbability  The probability value that, if the
     * draw is less than that and the highest member of the selection
     * pool is chose, then that member will be selected. 
     */
    public Tournament(int tournamentSize, double fairnessProbability)
    {
        this.tournamentSize = tournamentSize;
        this.fairnessProbability = fairnessProbability;
        this.participants = new Member[tournamentSize];
    }

    public Pair<Member, Member> select(
        Random randomSource,
        Population population,
        IOptimizationProblem problem,
        int loopIndex)
    {
        int populationSize = population.getPopulationSize();
        for (int i = 0; i < this.tournamentSize; i++)
        {
            // Drawn with replacement, so one member can take several seats in the pool.
            int index = randomSource.nextInt(populationSize);
            this.participants[i] = population.members[index];
        }
        // The participants are drawn at random, so they must be sorted
        // before fight() can pick them by rank.
        Arrays.sort(this.participants);
        Member parentOne = fight(
            randomSource,
            problem,
            this.participants,
            this.fairnessProbability,
            this.tournamentSize);
        Member parentTwo = fight(
            randomSource,
            problem,
            this.participants,
            this.fairnessProbability,
            this.tournamentSize);
        Pair<Member, Member> result = new Pair<Member, Member>();
        result.first = parentOne;
        result.second = parentTwo;
        return result;
    }

    /**
     * Participants must be sorted ascending, and tournamentSize must be at least 2, or nextInt(0)
     * throws.
     */
    static Member fight(
        Random randomSource,
        IOptimizationProblem problem,
        Member[] participants,
        double fairnessProbability,
        int tournamentSize)
    {
        Member winner;

        double r = randomSource.nextDouble();
        if (r < fairnessProbability)
        {
            if (problem.isMaximizing())
                winner = participants[tournamentSize - 1];
            else
                winner = participants[0];
        }
        else
        {
            // With a less-than-fair draw, the winner is picked uniformly from the other
            // tournamentSize - 1 members, leaving the best one out.
            int index = randomSource.nextInt(tournamentSize - 1);
            if (problem.isMaximizing())
                winner = participants[index];
            else
                winner = participants[index + 1];
        }

        return winner;
    }

    public void reset(
        Random randomSource,
        Population population,
        IOptimizationProblem problem)
    {
        // This operator keeps no state, so there is nothing to initialize.
    }
}
