/*
 * Mutation operation that builds each child as a copy of its parent, then flips each gene
 * independently with probability 1/mutationProbability.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class BitFlipperMutator implements IOperation {
	private int mutationProbability;
	public BitFlipperMutator(int mutationProbability) {
		this.mutationProbability = mutationProbability;	
	}
	/**
	 * @see org.galnelia.opendemogroup.optimizer.IOperation
	 */
	public void perform(
			Random randomSource, 
			IOptimizationProblem problem, 
			Member parentOne, 
			Member parentTwo, 
			Member childOne, 
			Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		// mutate each parent to produce two offsprings
		mutate(randomSource, parentOne, childOne, memberSize);
		mutate(randomSource, parentTwo, childTwo, memberSize);
	}
	
	void mutate(Random randomSource, Member parent, Member child, int memberSize) {
		// Copying the whole genome first keeps unflipped genes equal to the parent's.
		child.copyFrom(parent, 0, memberSize - 1);
		// mutate
		for (int j = 0; j < memberSize; j++) {
			// nextInt returns 0..n-1, so "< 1" means exactly 0. With n = 20 a gene flips 5% of the
			// time; n must be positive.
			int shouldMutate = randomSource.nextInt(mutationProbability);
			if (shouldMutate < 1) {
				// Genes are treated as binary: exactly 1.0 becomes 0, and any other value becomes
				// 1.
				child.genome[j] = (1.0 == child.genome[j]) ? 0 : 1;
			} 
		}
	}
}
