/*
 * Minimizes the energy of a ±1 sequence, the sum of its squared autocorrelations. Genomes carry
 * 0/1 genes, which decodeFrom maps to -1/+1 and encodeTo maps back. A second decodeFrom reads a
 * run-length string so that known sequences can be loaded directly.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.ICustomCoding;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class LowAutocorrelationBinarySequence
	implements IOptimizationProblem, ICustomCoding
{
	private int memberSize;

	/**
	 * After a genome decode, 0 genes hold -1 and every other gene is copied unchanged.
	 */
	protected double[] s;

	public LowAutocorrelationBinarySequence(int memberSize)
	{
		this.memberSize = memberSize;
		s = new double[memberSize];
	}

	public double computeFitness(Random randomSource)
	{
		// Sum of the squared autocorrelations over all shifts.
		int h = 0;

		// Example: s = 1, 1, -1 gives C(1) = 1 - 1 = 0 and C(2) = -1, so the energy is 0 + 1 = 1.
		for (int g = 1; g <= memberSize - 1; g++)
		{
			int c_of_g = compute_c_of_g(g);
			h += c_of_g * c_of_g;
		}
		double fitness = h;
		return fitness;
	}

	private int compute_c_of_g(int g)
	{
		// Autocorrelation of the sequence with itself shifted by g.
		int c = 0;

		for (int i = 0; i < memberSize - g; i++)
		{
			// Products of ±1 are ±1, so the compound assignment's implicit narrowing to int loses
			// nothing.
			c += s[i] * s[i + g];
		}
		return c;
	}

	public int getGeneRange()
	{
		return 1;
	}

	public int getMemberSize()
	{
		return memberSize;
	}

	public boolean isCombinatorialOptimization()
	{
		return false;
	}

	public boolean isMaximizing()
	{
		return false;
	}

	public void decodeFrom(Member source)
	{
		ArrayUtil.copy(source.genome, s, 0, memberSize - 1);
		for (int i = 0; i < memberSize; i++)
		{
			if (0 == s[i])
			{
				s[i] = -1;
			}
		}
	}

	public void encodeTo(Member target)
	{
		ArrayUtil.copy(s, target.genome, 0, memberSize - 1);
		for (int i = 0; i < memberSize; i++)
		{
			if (-1 == target.genome[i])
			{
				target.genome[i] = 0;
			}
		}
	}

	public void decodeFrom(String source)
	{
		// Run-length encoding, starting with a run of +1 values.
		int d = 0; // our decoding position
		boolean isPositive = true;
		// Each character must be a single decimal digit, else parseInt throws. The run lengths
		// must sum to memberSize: a larger total overruns s, and a smaller one leaves trailing 0.0
		// entries that then count in the fitness. Example: "21" gives 1, 1, -1.
		for (int i = 0; i < source.length(); i++)
		{
			String c = String.valueOf(source.charAt(i));
			int runLength = Integer.parseInt(c, 10);
			for (int j = 0; j < runLength; j++)
			{
				this.s[d] = isPositive ? 1.0 : -1.0;
				d++;
			}
			isPositive = !isPositive;
		}
	}

	public boolean makeValid()
	{
		return false;
	}
}
