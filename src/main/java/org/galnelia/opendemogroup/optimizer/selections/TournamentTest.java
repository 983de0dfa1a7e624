package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Arrays;
import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.problems.OneMax;
import org.junit.Assert;
import org.junit.Test;

public class TournamentTest
{

    /**
     * We are testing this portion of the tournament selection code
     * because it is the workhorse method of the selection scheme --
     * if it doesn't work, lots of other stuff doesn't matter.
     */
    @Test
    public void fight_TypicalSimulation ()
    {
        // The expected winners depend on this seed and on the call order of nextDouble and nextInt
        // inside fight.
        final Random randomSource = new Random (42); // Meaning of life
        final int memberSize = 100;
        final IOptimizationProblem problem = new OneMax (memberSize);
        // Create four co-participants with known fitnesses.
        final int[] distribution = new int[] { 8, 17, 25, 50 };
        final Member[] participants = new Member[distribution.length];
        for (int i = 0; i < distribution.length; i++)
        {
            participants[i] = new Member (memberSize);
            RouletteWheelTest
                .populateMemberForFitness (distribution[i], participants[i]);
            // decode computes each member's fitness so that the sort below orders them 8, 17, 25,
            // 50.
            participants[i].decode (problem, null);
        }
        Arrays.sort (participants);
        // Run the actual test
        final double fairnessProbability = 0.5;
        final int tournamentSize = distribution.length;
        // Index 3 is the fittest member; these values record what seed 42 produces and would
        // change if fight consumed random numbers differently.
        final int[] expectedWinners = new int[] { 0,
            3,
            2,
            2,
            3, 3, 0, 2, 3, 3, 1, 3 };
        Member actual;
        for (int i = 0; i < expectedWinners.length; i++)
        {
            actual =
                Tournament.fight (randomSource, problem, participants,
                    fairnessProbability, tournamentSize);
            final int expectedIndex = expectedWinners[i];
            final Member expected = participants[expectedIndex];
            Assert.assertEquals ("Fight " + i + " "
                + "did not result in participant at index "
                + expectedIndex + " " + "winning the fight.", expected, actual);
        }
    }
}
