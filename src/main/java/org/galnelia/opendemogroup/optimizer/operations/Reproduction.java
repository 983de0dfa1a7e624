/*
 * Copies each parent unchanged into its own child, parentOne to childOne and parentTwo to
 * childTwo, over every gene from index 0 to the last.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Random;

import org.galnelia.opendemogroup.optimizer.IOperation;
import org.galnelia.opendemogroup.optimizer.IOptimizationProblem;
import org.galnelia.opendemogroup.optimizer.Member;

public class Reproduction implements IOperation {

	@Override
	public void perform(Random randomSource, IOptimizationProblem problem,
			Member parentOne, Member parentTwo, Member childOne, Member childTwo) {
		// ParentOne's size sets the range for both copies.
		int lastIndex = parentOne.getMemberSize()-1;
		childOne.copyFrom(parentOne, 0, lastIndex);
		childTwo.copyFrom(parentTwo, 0, lastIndex);
	}

}
