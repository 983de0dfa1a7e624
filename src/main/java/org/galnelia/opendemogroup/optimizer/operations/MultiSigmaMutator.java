package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.ArrayUtil;
import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

/**
 * The genome holds three equal blocks: values in [0,p), sigmas in [p,2p) and alphas in [2p,3p),
 * where p = memberSize/3.
 */
public class MultiSigmaMutator implements IOperation {
	private final double baseAlpha;
	private final double inverseBaseAlpha;
	

	/**
	 * In the genome, for each parameter descriptor in the fitness function there
	 * must be one value involved in the optimization, plus one sigma and one 
	 * alpha associated with the parameter updated by this operation.
	 * @param baseAlpha - the rate at which the standard deviation changes.
	 */
	public MultiSigmaMutator(double baseAlpha) {
		this.baseAlpha = baseAlpha;
		// baseAlpha must not be zero, or the inverse is infinite.
		inverseBaseAlpha = 1 / baseAlpha;
	}
	
	public void perform(
		Random randomSource, 
		IOptimizationProblem problem,
		Member parentOne, 
		Member parentTwo, 
		Member childOne, 
		Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		// Integer division means any genes beyond 3*parts are copied but never mutated.
		int parts = memberSize / 3;
		int sigmaOffset = parts;
		int alphaOffset = parts * 2;
		mutate(
				randomSource, 
				memberSize, 
				parts, 
				sigmaOffset, 
				alphaOffset, 
				parentOne.genome,
				childOne.genome);
		mutate(
			randomSource, 
			memberSize, 
			parts, 
			sigmaOffset, 
			alphaOffset, 
			parentTwo.genome,
			childTwo.genome);
	}
	
	void mutate(
			Random randomSource, 
			int memberSize, 
			int parts,
			int sigmaOffset, 
			int alphaOffset, 
			double[] parent,
			double[] child) {
		// Copy the parent to the child
		ArrayUtil.copy(parent, child, 0, memberSize - 1);
		// Calculate the new alpha first
		for (int i = 0, alphaIndex = alphaOffset; i < parts; i++, alphaIndex++) {
			// pick the base alpha or its inverse with equal probability
			double e = randomSource.nextDouble();
			if (e < 0.5) {
				// Each alpha is overwritten rather than accumulated, so a parent's alpha has no
				// effect on the child.
				child[alphaIndex] = baseAlpha;
			} 
			else {
				child[alphaIndex] = inverseBaseAlpha;
			}
		}
		// Then calculate the new sigma based on the 
		// recently calculated alpha
		for (int k = 0, sigmaIndex = sigmaOffset, alphaRead = alphaOffset; k < parts; k++, sigmaIndex++, alphaRead++) {
			// Sigma must be scaled before the value step so the value uses the new step size. For
			// example, sigma 2 with alpha 0.5 becomes 1.
			child[sigmaIndex] *= child[alphaRead];
		}
		// And then the new parameter value
		for (int j = 0, sigmaRead = sigmaOffset; j < parts; j++, sigmaRead++) {
			// pick Ni from N(0, 1)
			double Ni = randomSource.nextGaussian();
			// xi <= xi + sigmai * Ni
			child[j] += child[sigmaRead] * Ni;
		}
	}
}
