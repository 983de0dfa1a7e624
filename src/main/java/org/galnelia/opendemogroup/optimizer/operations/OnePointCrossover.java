package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

/**
 * Exchanges tails after a random cut point between the two parents.
 */
public class OnePointCrossover implements IOperation {
	public void perform(
			Random randomSource, 
			IOptimizationProblem problem, 
			Member parentOne, 
			Member parentTwo, 
			Member childOne, 
			Member childTwo) {
		// The member size must be at least 3, or nextInt receives a non-positive bound.
		int lastIndex = parentOne.getMemberSize() - 1;
		// cross-over point needs to be between 1 and memberSize - 1 otherwise one of
		// the children will have no contribution to produce it if it is 0 and won't 
		// receive any from the other parent if it were memberSize - 1
		int crossOverPoint = 1 + randomSource.nextInt(lastIndex - 1);
		// one point crossover to produce two offsprings
		childOne.copyFrom(parentOne, 0, crossOverPoint);
		// For example, with size 5 the cut is 1, 2 or 3. With cut 2, child one gets parent one's
		// [0..2] and parent two's [3..4].
		childOne.copyFrom(parentTwo, crossOverPoint + 1, lastIndex);
		childTwo.copyFrom(parentTwo, 0, crossOverPoint);
		childTwo.copyFrom(parentOne, crossOverPoint + 1, lastIndex);
	}
}
