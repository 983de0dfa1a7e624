package org.galnelia.opendemogroup.optimizer.operations;

import org.galnelia.opendemogroup.optimizer.Member;

/**
 * Copies parent one into the child, reversing the slice [a, b). Parent two is ignored.
 */
public class InversionMutator extends OrderPreservingOperationBase {

	@Override
	void perform(
			Member parentOne, 
			Member parentTwo,
			Member child, 
			int a, 
			int b) {
		int length = parentOne.getMemberSize();
		// copy elements before a from parent
		for (int i = 0; i < a; i++) {
			double allele = parentOne.genome[i];
			child.genome[i] = allele;
		}
		// copy elements from a to b inverted parent
		for (int i = a, j = b - 1; i < b; i++, j--) {
			double allele = parentOne.genome[j];
			child.genome[i] = allele;
		}
		// copy elements after b from parent
		for (int i = b; i < length; i++) {
			double allele = parentOne.genome[i];
			child.genome[i] = allele;
		}
	}

}
