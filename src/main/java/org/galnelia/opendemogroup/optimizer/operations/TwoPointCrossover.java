/*
 * Does two-point crossover using the points from the shared pickPoints. Each child takes one
 * parent's genes outside the middle segment and the other parent's inside it, so the two children
 * mirror each other.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;
import org.galnelia.opendemogroup.optimizer.Pair;

public class TwoPointCrossover implements IOperation {

	@Override
	public void perform(Random randomSource, IOptimizationProblem problem,
			Member parentOne, Member parentTwo, Member childOne, Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		int lastIndex = memberSize-1;
		Pair<Integer,Integer> points = OrderPreservingOperationBase.pickPoints(randomSource, memberSize);
		int a = points.first;
		int b = points.second;
		
		// The end indices are inclusive, as in Reproduction's 0 to lastIndex, so the segments are
		// 0..a, a+1..b and b+1..last. With a=1, b=3 and six genes, childOne gets parent one at
		// 0-1, parent two at 2-3 and parent one at 4-5.
		childOne.copyFrom(parentOne, 0, a);
		childOne.copyFrom(parentTwo, a+1, b);
		childOne.copyFrom(parentOne, b+1, lastIndex);

		childTwo.copyFrom(parentTwo, 0, a);
		childTwo.copyFrom(parentOne, a+1, b);
		childTwo.copyFrom(parentTwo, b+1, lastIndex);
	}

}
