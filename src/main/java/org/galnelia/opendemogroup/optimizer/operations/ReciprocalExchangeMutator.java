/*
 * Returns a copy of parent one with the genes at a and b swapped; parent two is not used.
 */
package org.galnelia.opendemogroup.optimizer.operations;

import org.galnelia.opendemogroup.optimizer.Member;

public class ReciprocalExchangeMutator extends OrderPreservingOperationBase {

	@Override
	void perform(Member parentOne, Member parentTwo, Member child, int a, int b) {
		child.copyFrom(parentOne, 0, parentOne.getMemberSize()-1);
		child.genome[a] = parentOne.genome[b];
		child.genome[b] = parentOne.genome[a];
	}

}
