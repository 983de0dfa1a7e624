/*
 * Checks computeDistance on a 3-4-5 triangle, then checks that a three-city tour around that
 * triangle scores 12, whether the problem is built from an array or read back through XMLDecoder.
 * Both fitness tests share checkPythagoras, which pushes an identity genome through decodeFrom and
 * then computeFitness, so decoding must happen before fitness is read.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;

import org.galnelia.opendemogroup.optimizer.Member;
import org.junit.Assert;
import org.junit.Test;

public class TravellingSalesmanProblemTest
{

    @Test
    public void distance_Typical ()
    {
        // (a, b) and (c, d) have these wonky names in the interest of
        // keeping alignment of the xi, yi, xj, and yj values.
        final double xi = 0.0;
        final double yi = 0;
        final double xj = 3.0;
        final double yj = 4.0;
        // sqrt(9 + 16) is exactly 5, so the rounding inside computeDistance leaves it unchanged.
        final long actual =
            TravellingSalesmanProblem.computeDistance (xi, yi, xj, yj);
        final long expected = 5;// Pythagoras!
        Assert.assertEquals (Long.valueOf (expected), Long.valueOf (actual));
    }

    @Test
    public void computeFitness_PythagorasDirectConstruction ()
    {
        // City numbers sit in column 0 and run 1..3, matching the +1 shift that decodeFrom applies
        // to genome values 0..2.
        final double[][] cities =
            new double[][] { { 1.0, 0.0, 0.0 }, { 2.0, 3.0, 0.0 },
                { 3.0, 3.0, 4.0 } };
        final TravellingSalesmanProblem tsp =
            new TravellingSalesmanProblem (cities);
        checkPythagoras (tsp);
    }

    private void checkPythagoras (final TravellingSalesmanProblem tsp)
    {
        final Member source = new Member (tsp.getMemberSize ());
        // Genome 0, 1, 2 decodes to the tour 1 -> 2 -> 3.
        for (int i = 0; i < tsp.getMemberSize (); i++)
            source.genome[i] = i;
        tsp.decodeFrom (source);
        // computeFitness never reads its Random argument, so null is accepted here.
        final double actual = tsp.computeFitness (null);
        // Traced legs: (0,0) to (3,0) is 3, (3,0) to (3,4) is 4, and the wrap-around leg (3,4) to
        // (0,0) is 5.
        final double expected = 12.0;// 3.0 + 5.0 + 4.0
        Assert.assertEquals (Double.valueOf (expected), Double.valueOf (actual));
    }

    @Test
    public void computeFitness_PythagorasDeserializedConstruction ()
    {
        // The decoder builds the problem through its double[][]
        // constructor, using the city list below.
        final String input =
            "<java version=\"1.6.0_03\" class=\"java.beans.XMLDecoder\">"
                + "<object class=\"org.galnelia.opendemogroup.optimizer.problems.TravellingSalesmanProblem\">"
                + "<array class=\"[D\">"
                + "<array class=\"double\">"
                + "<double>1</double><double>0.0</double><double>0.0</double>"
                + "</array>"
                + "<array class=\"double\">"
                + "<double>2</double><double>3.0</double><double>0.0</double>"
                + "</array>"
                + "<array class=\"double\">"
                + "<double>3</double><double>3.0</double><double>4.0</double>"
                + "</array></array></object></java>";
        final byte bytes[] = input.getBytes ();
        final ByteArrayInputStream bais =
            new ByteArrayInputStream (bytes);
        final XMLDecoder decoder = new XMLDecoder (bais);
        final TravellingSalesmanProblem tsp =
            (TravellingSalesmanProblem) decoder.readObject ();
        checkPythagoras (tsp);
    }
}
