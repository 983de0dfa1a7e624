/*
 * Mutates each parent into its own child, parentOne into childOne and parentTwo into childTwo.
 * Each child starts as a full copy, then each gene is independently replaced, with chance one in
 * mutationProbability, by a random integer from 0 to the problem's gene range.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class RandomizerMutator implements IOperation {
	/**
	 * Acts as a denominator: 1 mutates every gene and 10 about one gene in ten. It must be
	 * positive, because nextInt rejects zero or less.
	 */
	private int mutationProbability;

	public RandomizerMutator(int mutationProbability) {
		this.mutationProbability = mutationProbability;
	}

	@Override
	public void perform(Random randomSource, IOptimizationProblem problem,
			Member parentOne, Member parentTwo, Member childOne, Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		
		mutate(randomSource, problem, parentOne, childOne, memberSize);
		mutate(randomSource, problem, parentTwo, childTwo, memberSize);
	}

	private void mutate(Random randomSource, IOptimizationProblem problem, Member parent,
			Member child, int memberSize) {
		child.copyFrom(parent, 0, memberSize-1);
		int geneRange = problem.getGeneRange();
		for (int j = 0; j < memberSize; j++) {
		    int shouldMutate = randomSource.nextInt(mutationProbability);
		    // Only a draw of 0 passes, so the chance is 1/mutationProbability.
		    if (shouldMutate < 1) {
		        // Adding 1 makes the range inclusive; a gene range of 5 gives values 0 to 5.
		        child.genome[j] = randomSource.nextInt(geneRange+1);
		    }
		}
	}

}
