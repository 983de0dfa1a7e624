package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.junit.Test;

public class MultiSigmaMutatorTest extends OperationTestBase {

	public MultiSigmaMutatorTest() {
		super(new MultiSigmaMutator(0.5));
	}

	/**
	 * Six genes are two values, two sigmas and two alphas. A draw below 0.5 sets the alpha to 0.5,
	 * any other (0.5 included) to its inverse 2; the sigma is scaled by its new alpha, and the
	 * value moves by the new sigma times the gaussian. Child one: sigmas 2 * 0.5 = 1 and 4 * 2 = 8,
	 * values 1 + 1 * 1 = 2 and 2 + 8 * -0.5 = -2. Child two: sigmas 1 * 2 = 2 and 1 * 0.5 = 0.5,
	 * values 10 + 2 * 2 = 14 and 20 + 0.5 * 4 = 22.
	 */
	@Test
	public void perform_ScalesSigmasThenStepsValues() {
		Random draws = new Random() {
			private static final long serialVersionUID = 1L;
			// One uniform per alpha, in order: 0.25 and 0.75 for child one, 0.5 and 0.1 for child
			// two; 0.5 falls on the inverse side.
			private final double[] uniforms = { 0.25, 0.75, 0.5, 0.1 };
			// One gaussian per value, in the same order; a draw beyond the four given throws
			// ArrayIndexOutOfBoundsException.
			private final double[] gaussians = { 1.0, -0.5, 2.0, 4.0 };
			private int nextUniform = 0;
			private int nextGaussian = 0;

			@Override
			public double nextDouble() {
				return uniforms[nextUniform++];
			}

			@Override
			public synchronized double nextGaussian() {
				return gaussians[nextGaussian++];
			}
		};
		checkPerform(
			new double[] { 1, 2, 2, 4, 7, 7 },
			new double[] { 10, 20, 1, 1, 0, 0 },
			draws, null,
			new double[] { 2, -2, 1, 8, 0.5, 2 },
			new double[] { 14, 22, 2, 0.5, 2, 0.5 });
	}
}
