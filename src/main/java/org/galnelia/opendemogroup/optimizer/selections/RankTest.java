package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;
import org.galnelia.opendemogroup.optimizer.Population;
import org.galnelia.opendemogroup.optimizer.problems.OneMax;
import org.junit.Assert;
import org.junit.Test;

public class RankTest
{
    /**
     * An odd population still gets one selection per member: the last
     * one sits in a pair slot of its own.
     */
    @Test
    public void reset_OddPopulation ()
    {
        final Rank rank = new Rank (0.5);
        final Population population = new Population (5, 5);
        final IOptimizationProblem problem = new OneMax (5);
        rank.reset (new Random (42), population, problem);
        Assert.assertNotNull (rank.select (null, population, problem, 4).first);
    }

    /**
     * With p = 0.5 and 50 members, rank x expects 50 * 0.5^(x + 1)
     * parents: 25, 12.5, 6.25 and so on.  Stochastic universal sampling
     * gives each rank that count rounded down or up, so the best-ranked
     * member fills exactly 25 of the 50 parent slots.
     */
    @Test
    public void reset_SampleValues ()
    {
        final int memberSize = 50;
        final double probability = 0.5;
        final Rank rank = new Rank (probability);
        final Random randomSource = new Random (42);// Meaning of life? 
        final int populationSize = 50;
        final Population population =
            new Population (populationSize, memberSize);
        final IOptimizationProblem problem = new OneMax (memberSize);
        // Member i gets fitness i, so the best-ranked member has fitness 49.
        for (int i = 0; i < populationSize; i++)
            RouletteWheelTest.populateMemberForFitness (i, population.members[i]);
        population.computeFitnesses (problem, null);
        population.sort ();
        rank.reset (randomSource, population, problem);
        final int[] slotsByRank = new int[populationSize];
        for (int i = 0; i < populationSize; i += 2)
        {
            final Pair<Member, Member> parents =
                rank.select (randomSource, population, problem, i);
            slotsByRank[populationSize - 1 - (int) parents.first.getFitness ()]++;
            slotsByRank[populationSize - 1 - (int) parents.second.getFitness ()]++;
        }
        Assert.assertEquals (25, slotsByRank[0]);
        for (int x = 0; x < populationSize; x++)
        {
            final double expected =
                populationSize * Math.pow (probability, x + 1);
            Assert.assertTrue ("Rank " + x + " got " + slotsByRank[x],
                slotsByRank[x] >= Math.floor (expected)
                    && slotsByRank[x] <= Math.ceil (expected));
        }
    }
}
