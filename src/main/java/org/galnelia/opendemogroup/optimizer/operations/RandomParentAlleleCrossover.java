/*
 * Builds two children by uniform crossover: a fair coin picks each gene of each child from parent
 * one or parent two. The coins are drawn separately for the two children, so they are not
 * complements of each other.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class RandomParentAlleleCrossover implements IOperation {

	@Override
	public void perform(Random randomSource, IOptimizationProblem problem,
			Member parentOne, Member parentTwo, Member childOne, Member childTwo) {
		int memberSize = parentOne.getMemberSize();

		populateChild(randomSource, parentOne, parentTwo, memberSize, childOne);
		populateChild(randomSource, parentOne, parentTwo, memberSize, childTwo);
	}

	/**
	 * Loops over memberSize, not the array lengths, so every genome must hold at least that many
	 * genes.
	 */
	static void populateChild(Random randomSource, Member parentOne,
			Member parentTwo, int memberSize, Member child) {
		for (int i=0; i<memberSize; i++) {
			// True takes parent one's gene and false takes parent two's.
			boolean coin = randomSource.nextBoolean();
			if (coin)
				child.genome[i] = parentOne.genome[i];
			else
				child.genome[i] = parentTwo.genome[i];
		}
	}

}
