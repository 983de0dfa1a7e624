package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

/**
 * Each child keeps the longest run of alternating values from one parent, in place. The rest of
 * its genes come from the other parent at the same positions.
 */
public class LongestAlternatingSubsequenceCrossover implements IOperation {

	/**
	 * Perform crossover on two parents to produce two offsprings.
	 * Offspring is created for each parent by finding the longest
	 * sub-sequence of alternating values in the parent and 
	 * copying that region to the child, filling the rest from the other parent. 
	 * @see   org.galnelia.opendemogroup.optimizer.IOperation
	 */
	public void perform(Random randomSource, IOptimizationProblem problem, Member parentOne, Member parentTwo, Member childOne,
			Member childTwo) {
		int memberSize = parentOne.getMemberSize();
		int lastIndex = memberSize - 1;
		cross(parentOne, parentTwo, childOne, memberSize, lastIndex);
		cross(parentTwo, parentOne, childTwo, memberSize, lastIndex);
	}
	/**
	 * The member size must be at least 1, because genome[0] is read unconditionally.
	 */
	static void cross(Member parentOne, Member parentTwo, Member child, int memberSize, int lastIndex) {
		// a and b stand for the range in parentOne with the longest
		// alternating sub-sequence
		int a = 0, b = 0, bestA = 0, bestB = 0;
		double lastSeen = parentOne.genome[0];
		for (int i = 1; i < memberSize; i++) {
			// if different from the previous
			if (parentOne.genome[i] != lastSeen) {
				// keep advancing b to find the last element
				// in the sub-sequence
				b = i;
			}
			else {
				// if we have a better sequence
				if (b - a > (bestB - bestA)) {
					// keep it
					bestB = b;
					bestA = a;
				}
				// A repeated value ends the current run, and the next run starts at this repeat.
				a = i;
			}
			lastSeen = parentOne.genome[i];
		}
		// The final run is never closed by a repeat, so it is compared here.
		if (b - a > (bestB - bestA)) {
			bestB = b;
			bestA = a;
		}
		// Slices are copied only when they are non-empty. For example, with genome 1,1,0,1,1 the
		// best run is [1,3]: index 0 and index 4 come from parent two.
		if (bestA > 0) {
			child.copyFrom(parentTwo, 0, bestA - 1);
		}
		child.copyFrom(parentOne, bestA, bestB);
		if (bestB < lastIndex) {
			child.copyFrom(parentTwo, bestB + 1, lastIndex);
		}
	}

}
