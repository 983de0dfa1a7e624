package org.galnelia.opendemogroup.optimizer.operations;

import java.util.HashSet;

import org.galnelia.opendemogroup.optimizer.Member;

/**
 * Keeps parent one's slice [a, b) in place, then fills the free slots left to right with parent
 * two's remaining alleles in parent two's order.
 */
public class OrderCrossover extends OrderPreservingOperationBase {

	@Override
	void perform(
			Member parentOne, 
			Member parentTwo,
			Member child, 
			int a, 
			int b) {
		int length = parentOne.genome.length;
		HashSet<Double> taken = new HashSet<Double>();
		// Slot indices are stored as doubles, and the lookups below use the same cast.
		HashSet<Double> usedSlot = new HashSet<Double>();
		// First copy the section in between to the child
		for (int i = a; i < b; i++) {
			double allele = parentOne.genome[i];
			child.genome[i] = allele;
			taken.add(allele);
			usedSlot.add((double)i);
		}
		// and then scan the parent two for elements not in the range already
		for (int i = 0, j = 0; i < length; i++) {
			double allele = parentTwo.genome[i];
			// Alleles are assumed unique, as in a permutation. Duplicate values would leave slots
			// unfilled or overrun the genome.
			if (!taken.contains(allele)) {
				// find the next slot not taken
				while (usedSlot.contains((double)j)) {
					j++;
				}
				// and assign the allele to it
				child.genome[j] = allele;
				usedSlot.add((double)j);
			}
		}
	}

}
