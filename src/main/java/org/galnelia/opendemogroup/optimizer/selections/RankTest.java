package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Population;
import org.galnelia.opendemogroup.optimizer.problems.OneMax;
import org.junit.Test;

public class RankTest
{

    /**
     * A smoke test: it only checks that reset completes for 50 members with p = 0.5 and throws
     * nothing.
     */
    @Test
    public void reset_SampleValues ()
    {
        // Let's run the initialization logic (this will just make sure that
        // there are no gross anomalies here.
        final int memberSize = 10;
        final double probability = 0.5;
        final Rank rank = new Rank (probability);
        final Random randomSource = new Random (42);// Meaning of life? 
        final int populationSize = 50;
        final Population population =
            new Population (populationSize, memberSize);
        final IOptimizationProblem problem = new OneMax (memberSize);
        rank.reset (randomSource, population, problem);
    }
}
