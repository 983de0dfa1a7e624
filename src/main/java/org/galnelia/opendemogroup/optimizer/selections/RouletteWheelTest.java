package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Population;
import org.galnelia.opendemogroup.optimizer.problems.OneMax;
import org.junit.Assert;
import org.junit.Test;

public class RouletteWheelTest
{

    /**
     * How do we effectively test the Roulette Wheel method?  Well, the
     * methodology is:
     * 
     * <ul>
     *   <li>Get the basic functionality of rouletteSpin working.</li>
     *   <li>Create a population with known fitnesses BAM!  This 
     *       requires OneMax.</li>
     *   <li>Handcraft the selection for a sample of fitnesses.</li>
     *   <li>Run a loop involving the members' total fitness times a 
     *       random number [0 .. 1) and see if that's roughly equal to
     *       the fitness.</li>
     * </ul>
     * 
     * <p>Note the language "roughly equal" in the above: the hit counts
     * are compared to the fitnesses with a small delta.</p>
     */
    @Test
    public void rouletteSpin_Simulation ()
    {
        // Configure the test data
        final Random randomSource = new Random (48);
        // OneMax fitness equals the count of ones, so fitnesses of 8, 17, 25 and 50 from 100
        // alleles add to exactly 100.
        final int numberOfAlleles = 100;
        final OneMax problem = new OneMax (numberOfAlleles);
        final int[] distribution = new int[] { 8, 17, 25, 50 };
        int sum = 0;
        int currentFitness = distribution[0];
        for (int i = 0; i < distribution.length; i++)
        {
            sum = sum + distribution[i];
            // The sort check keeps the array order the same as the order p.sort() produces, so
            // counter i lines up with member i.
            Assert.assertTrue ("Members of 'distribution' must "
                + "be sorted in ascending order!",
                distribution[i] >= currentFitness);
            currentFitness = distribution[i];
        }
        Assert.assertEquals (numberOfAlleles, sum);
        // Create the population with known fitness 
        final Population p =
            new Population (distribution.length, numberOfAlleles);
        for (int i = 0; i < distribution.length; i++)
            populateMemberForFitness (distribution[i], p.members[i]);
        // Fitnesses must be computed before sorting and before getPopulationFitness.
        p.computeFitnesses (problem, null);
        p.sort ();
        Assert.assertEquals (Double.valueOf (numberOfAlleles),
            Double.valueOf (p.getPopulationFitness ()));
        // Create trial data
        final int[] hitCounters = new int[distribution.length];
        sum = 0;// Reset this to start with zero
        // The following just ensures that the test data is well configured
        // for this simulation (i.e. rouletteSpin works in the trivial case).
        for (int i = 0; i < distribution.length; i++)
        {
            // The cumulative sums 8, 25, 50 and 100 are the upper edges of each member's slice of
            // the wheel.
            sum = sum + distribution[i];
            // Just below the cumulative fitness, the spin should still
            // land on member i.
            int actual =
                RouletteWheel.rouletteSpin (p, 0, distribution.length, 1,
                    sum - 0.1);
            Assert.assertEquals (i, actual);
            // Exactly at the cumulative fitness, it should land on
            // member i as well.
            actual =
                RouletteWheel.rouletteSpin (p, 0, distribution.length, 1,
                    sum);
            Assert.assertEquals (i, actual);
        }
        // However, now we need to run the trial as we would in real life
        // and see if the value comes up roughly the same number of times
        // as the fitnesses.
        for (int i = 0; i < numberOfAlleles; i++)
        {
            // numberOfAlleles is also the total fitness of the population.
            final double r = randomSource.nextDouble () * numberOfAlleles;
            final int actual =
                RouletteWheel.rouletteSpin (p, 0, distribution.length, 1, r);
            hitCounters[actual]++;
        }
        for (int i = 0; i < distribution.length; i++)
            Assert.assertEquals (distribution[i], hitCounters[i], 4);
    }

    /**
     * Sets the first targetFitness genes to 1.0; the member must be new or zeroed so that no other
     * ones remain.
     */
    static void populateMemberForFitness (
        final int targetFitness,
        final Member targetMember)
    {
        for (int i = 0; i < targetFitness; i++)
            targetMember.genome[i] = 1.0;
    }
}
