package org.galnelia.opendemogroup.optimizer.problems;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;

/**
 * A travelling salesman problem over numbered cities; a member's genome is decoded into a tour of
 * city numbers, and fitness is the closed tour length, so lower is better.
 */
public class TravellingSalesmanProblem
    implements IOptimizationProblem, ICustomCoding
{
    /** 
     * The <tt>cities</tt> map describes all of the locations in this opt
     * problem (that is, the cities we need to visit.)  The mapping is:
     * {@code K => (X, Y)} where {@code K} is the city number and 
     * {@code (X,Y)} is the city's location.
     */
    private final HashMap<Integer, Pair<Double,Double>> cities =
        new HashMap<Integer, Pair<Double, Double>> ();
    private final int memberSize;
    private double[] parameters;

    public TravellingSalesmanProblem (double[][] cityList)
    {
        for (int i = 0; i < cityList.length; i++)
        {
            final double[] c = cityList[i];
            // The first column is the city number, truncated to int; a repeated number overwrites
            // the earlier city, so memberSize counts distinct numbers.
            final int cityNumber = (int) c[0];
            cities.put (cityNumber, new Pair<Double, Double> (c[1], c[2]));
        }
        // memberSize equals the number of distinct cities, and decodeFrom turns genome values
        // 0..N-1 into city numbers 1..N, so the cities must be numbered 1..N.
        this.memberSize = cities.size ();
        this.parameters = new double[this.memberSize];
    }

    public TravellingSalesmanProblem (final String pathToCitiesFile)
    {
        try (final LineNumberReader reader =
                new LineNumberReader (new FileReader (pathToCitiesFile)))
        {
            String line;
            while ((line = reader.readLine ()) != null)
            {
                // Lines shorter than five characters are skipped; a longer line must hold "number
                // x y" separated by single spaces, or the parse throws.
                if (line.length () < 5)
                    continue;// Ignore any line that's too short 
                // The limit of 3 keeps anything after the second space in the y field, where
                // parseDouble rejects it.
                final String[] triplet = line.split (" ", 3);
                final int cityNumber = Integer.parseInt (triplet[0], 10);
                final double x = Double.parseDouble (triplet[1]);
                final double y = Double.parseDouble (triplet[2]);
                cities.put (cityNumber, new Pair<Double, Double> (x, y));
            }
        }
        catch (final FileNotFoundException fnfe)
        {
            // Both checked failures are rethrown unchecked, so the constructor never returns with
            // a partial city map; the reader is closed on every path.
            throw new UnsupportedOperationException (
                "The file was not found, unable to proceed.", fnfe);
        }
        catch (final IOException ioe)
        {
            throw new UnsupportedOperationException (
                "Ummm...  really bad stuff happened, sorry.", ioe);
        }
        this.memberSize = cities.size ();
        this.parameters = new double[this.memberSize];
    }

    /**
     * Sums rounded integer leg lengths around the closed tour; the random source is unused, and
     * the tests pass null.
     */
    public double computeFitness (final Random randomSource)
    {
        double fitness = 0.0;
        // Compute the distance from city i to city (i + 1), wrapping around
        for (int i = 0; i < memberSize; i++)
        {
            // The modulo closes the tour, so the last city links back to the first; with three
            // cities the legs are 0-1, 1-2 and 2-0.
            final int j = (i + 1) % memberSize;
            final Pair<Double, Double> cityI =
                cities.get ((int) parameters[i]);
            final Pair<Double, Double> cityJ =
                cities.get ((int) parameters[j]);
            final long dij =
                computeDistance (cityI.first, cityI.second, cityJ.first,
                    cityJ.second);
            fitness += dij;
        }
        return fitness;
    }

    /**
     * Euclidean distance rounded to the nearest whole number; for (0,0) to (3,4) the result is 5.
     */
    static long computeDistance (final double xi, final double yi,
        final double xj, final double yj)
    {
        final double xd = xi - xj;
        final double yd = yi - yj;
        final long dij = Math.round (Math.sqrt (xd * xd + yd * yd));
        return dij;
    }

    public int getGeneRange ()
    {
        throw new UnsupportedOperationException (
            "Ummm... TSP doesn't use GeneRange!");
    }

    public int getMemberSize ()
    {
        return this.memberSize;
    }

    public boolean isMaximizing ()
    {
        return false;
    }

    public boolean isCombinatorialOptimization ()
    {
        return true;
    }

    public boolean makeValid ()
    {
        return false;
    }

    /**
     * Copies the genome into parameters and shifts every value up by one, so genome 0..N-1 maps to
     * city numbers 1..N. Call this before computeFitness.
     */
    public void decodeFrom (Member source)
    {
        ArrayUtil.copy (source.genome, parameters, 0, memberSize - 1);
        // Adjust it so that 0 and (N - 1) --> 1 and N
        for (int i = 0; i < this.memberSize; i++)
            parameters[i] += 1.0;
    }

    public void encodeTo (Member target)
    {
        throw new UnsupportedOperationException (
            "encodeTo has bot yet been implemented!");
    }
}
