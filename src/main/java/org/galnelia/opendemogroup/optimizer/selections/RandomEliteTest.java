package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

// assumes 200 element population

public class RandomEliteTest
{

    /**
     * If N items are considered, then the choose method should distribute
     * selections, evenly, among those items (so, if 50 items considered,
     * 1/50th of the selections should go to each).
     */
    @Test
    public void choose_Simulation ()
    {
        // Configure the simulation run...
        final int popSize = 200;
        // 30 of 200 members; the first run expects hits only in 0..29 and none in 30..199, and the
        // second run mirrors those ranges.
        final int max = 30;
        final int[] indices = new int[popSize];
        // Here's the first part of the run...
        runSimulation (popSize, max, indices, false, // isMaximizing
            0, max, // greaterThan zero
            max, popSize); // equals zero
        // And here's the second part...
        runSimulation (popSize, max, indices, true, // isMaximizing
            popSize - max, popSize, // greaterThan zero
            0, popSize - max);// equals zero
    }

    private void runSimulation (final int popSize, final int max,
        final int[] indices, final boolean isMaximizing, final int gzLow,
        final int gzHigh, final int ezLow, final int ezHigh)
    {
        // A fixed seed makes the run repeatable; 10000 draws over 30 slots give about 333 each, so
        // an empty slot points to a real fault.
        final Random randomSource = new Random (42); // Meaning of life?
        // Note that we use the same random source, so that it can
        // continuously create values (otherwise, we always have the
        // same value  over and over.
        // Make sure counters are reset (they do count across runs, in
        // which case you need to reset the counter array between phases).
        for (int i = 0; i < popSize; i++)
            indices[i] = 0;
        // The counters are cleared here because the same array is shared by both runs.
        for (int i = 0; i < 10000; i++)// Not a critical value, trust me
        {
            final int actual =
                RandomElite.choose (popSize, randomSource, max, isMaximizing);
            indices[actual]++;
        }
        // Check that the number of members considered have > 0
        for (int i = gzLow; i < gzHigh; i++)
            Assert.assertTrue ("Greater than zero, maximizing = " + isMaximizing,
                indices[i] > 0);
        // Check that the number of members ignored (should be) == 0
        for (int i = ezLow; i < ezHigh; i++)
            Assert.assertTrue ("Equal to zero, maximizing = " + isMaximizing,
                0 == indices[i]);
    }
}
