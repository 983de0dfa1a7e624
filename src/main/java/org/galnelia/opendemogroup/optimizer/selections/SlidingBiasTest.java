package org.galnelia.opendemogroup.optimizer.selections;

import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

public class SlidingBiasTest
{

    /**
     * This method isn't terribly wonky -- we just make sure that the
     * members nearest the best end get more hits than those further away,
     * both when maximizing and when minimizing.
     */
    @Test
    public void pick_Simulation ()
    {
        // Every loop index 0..19 is used equally, so rank k is reachable from 20 - k of those
        // indices and the counts should fall strictly with rank.
        final Random randomSource = new Random (42); // Meaning of life
        final int items = 20;
        final int[] maxCounters = new int[items];
        final int[] logCounters = new int[items];
        final int[] minCounters = new int[items];
        // Generate the simulation counters
        for (int j = 0; j < 10000; j++)
            for (int i = 0; i < items; i++)
            {
                int actual = SlidingBias.pick (randomSource, i, true, items - 1);
                maxCounters[actual]++;
                actual = SlidingBias.pick (randomSource, i, false, items - 1);
                minCounters[actual]++;
            }
        // Create trial counters that approximate the above.
        for (int i = 0; i < items; i++)
            logCounters[i] = (int) (10000.0 * Math.log1p (i + 1));
        // At the end of the simulation, the first counter should have
        // more hits than the last, etc.
        int currentMax = maxCounters[items - 1];
        int currentLog = logCounters[items - 1];
        int currentMin = minCounters[0];
        for (int i = 1; i < items; i++)
        {
            final int newMax = maxCounters[items - i - 1];
            final int newLog = logCounters[items - i - 1];
            final int newMin = minCounters[i];
            Assert.assertTrue (currentMax + " is not greater than " + newMax,
                currentMax > newMax);
            Assert.assertTrue (currentLog + " is not greater than " + newLog,
                currentLog > newLog);
            Assert.assertTrue (currentMin + " is not greater than " + newMin,
                currentMin > newMin);
            currentMax = newMax;
            currentLog = newLog;
            currentMin = newMin;
        }
    }
}
