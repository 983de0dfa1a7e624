/*
 * Checks LowAutocorrelationBinarySequence against tabulated sequences. Each row gives a length, an
 * expected energy and a run-length string, which is decoded straight into the problem and scored.
 * A second set checks the run-length decoding itself, element by element.
 */
package org.galnelia.opendemogroup.optimizer.problems;

import org.junit.Assert;
import org.junit.Test;

public class LowAutocorrelationBinarySequenceTest
{
	/**
	 * Each row is {length, energy, run-length string}. The energy is written with a (double) cast
	 * so it boxes to Double; a bare int literal would box to Integer, and the (Double) cast in the
	 * test would throw ClassCastException.
	 */
	private Object[][] KnownSolutions = {
		{ 3, (double)1, "21" },
		{ 4, (double)2, "211" },
		{ 5, (double)2, "311" },
		{ 6, (double)7, "1113" },
		{ 7, (double)3, "1123" },
		{ 8, (double)8, "12113" },
		{ 9, (double)12, "42111" },
		{ 10, (double)13, "22114" },
		{ 11, (double)5, "112133" },
		{ 12, (double)10, "1221114" },
		{ 13, (double)6, "5221111" },
		{ 14, (double)19, "2221115" },
		{ 15, (double)15, "52221111" },
		{ 16, (double)24, "225111121" },
		{ 17, (double)32, "252211121" },
		{ 18, (double)25, "441112221" },
		{ 19, (double)29, "4111142212" },
		{ 20, (double)26, "5113112321" },
		{ 21, (double)26, "27221111121" },
		{ 22, (double)39, "51221111233" },
		{ 23, (double)47, "212121111632" },
		{ 24, (double)36, "2236111112121" },
		{ 25, (double)36, "337111121221" },
		{ 26, (double)45, "21212111116322" },
		{ 27, (double)37, "34313131211211" },
		{ 28, (double)50, "34313131211212" },
		{ 29, (double)62, "212112131313431" },
		{ 30, (double)59, "551212111113231" },
		{ 31, (double)67, "7332212211112111" },
		{ 32, (double)64, "71112111133221221" },
		{ 33, (double)64, "742112111111122221" },
		{ 34, (double)65, "842112111111122221" },
		{ 35, (double)73, "7122122111121111332" },
		{ 36, (double)82, "3632311131212111211" },
		{ 37, (double)86, "844211211111122221" },
		{ 38, (double)87, "8442112111111122221" },
		{ 39, (double)99, "82121121234321111111" },
		{ 40, (double)108, "44412112131121313131" },
		{ 41, (double)108, "343111111222281211211" },
		{ 42, (double)101, "313131341343112112112" },
		{ 43, (double)109, "1132432111117212112213" },
		{ 44, (double)122, "525313113111222111211121" },
		{ 45, (double)118, "82121121231234321111111" },
		{ 46, (double)131, "823431231211212211111111" },
		{ 47, (double)135, "923431231211212211111111" },
		{ 48, (double)140, "3111111832143212221121121" },
	};

	@Test
	public void computeFitness_DataDriven_KnownSolutions()
	{
		for (int i = 0; i < KnownSolutions.length; i++)
		{
			int inputLength = (Integer)KnownSolutions[i][0];
			double expectedFitness = (Double)KnownSolutions[i][1];
			String encodedInput = (String)KnownSolutions[i][2];
			this.computeFitnessAssert(
				inputLength, encodedInput, expectedFitness);
		}
	}

	@Test
	public void computeFitness_sfu_website()
	{
		// Traced: "1121" decodes to 1, -1, 1, 1, -1, with C(1) = -2, C(2) = -1, C(3) = 2 and C(4)
		// = -1, so the energy is 4 + 1 + 4 + 1 = 10.
		this.computeFitnessAssert(5, "1121", 10);
	}

	private void computeFitnessAssert(
		int inputLength, String encodedInput, double expectedFitness)
	{
		LowAutocorrelationBinarySequence instance =
			new LowAutocorrelationBinarySequence(inputLength);
		// Uses the string decoder, so no Member or genome is involved.
		instance.decodeFrom(encodedInput);

		// This problem never reads the random source, so null is passed.
		double actualFitness = instance.computeFitness(null);

		String errorMessage =
			"The known solution for size " + inputLength
				+ " does not match expected solution.";

		// The boxed Doubles are compared for exact equality with no tolerance, which holds because
		// the energy is a sum of integer squares.
		Assert
			.assertEquals(errorMessage, Double.valueOf(expectedFitness),
				Double.valueOf(actualFitness));
	}

	private Object[][] decodeTests = {
			{ "21", new double[]{ 1, 1, -1 } },
		{
			"5221111", new double[]{ 1, 1, 1, 1, 1, -1, -1, 1, 1, -1, 1, -1, 1 } }, };

	@Test
	public void decodeFrom_DataDriven_SubsetOfKnownSolutions()
	{
		for (int i = 0; i < decodeTests.length; i++)
		{
			String input = (String)decodeTests[i][0];
			double[] expectedOutput = (double[])decodeTests[i][1];

			this.decodeFromAssert(input, expectedOutput);
		}
	}

	private void decodeFromAssert(String input, double[] expectedOutput)
	{
		// The instance size is taken from the expected array, so the run lengths in each input
		// must add up to that array's length.
		int memberSize = expectedOutput.length;
		LowAutocorrelationBinarySequence instance =
			new LowAutocorrelationBinarySequence(memberSize);
		instance.decodeFrom(input);

		for (int i = 0; i < expectedOutput.length; i++)
		{
			String errorMessage =
				"The input '" + input
					+ "' did not decode as expected at index " + i + ".";

			double expected = expectedOutput[i];
			double actual = instance.s[i];

			Assert
				.assertEquals(errorMessage, Double.valueOf(expected),
					Double.valueOf(actual));
		}
	}
}
