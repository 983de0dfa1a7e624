package org.galnelia.opendemogroup.optimizer.operations;

import java.util.Arrays;
import java.util.HashSet;

import org.galnelia.opendemogroup.optimizer.Member;

/**
 * This works like the ordered variant for slots a..b-1 and the clash-free alleles of parent two.
 * The gaps get the leftover values from parent two's a..b-1 in ascending order, not in parent
 * one's order.
 */
public class SortedPartiallyMappedCrossover extends OrderPreservingOperationBase {

	@Override
	void perform(Member parentOne, Member parentTwo, Member child, int a, int b) {
		int length = parentOne.genome.length;
		final HashSet<Double> taken = new HashSet<Double>();
        final HashSet<Double> usedSlot = new HashSet<Double>();
        final HashSet<Double> remainingItems = new HashSet<Double>();
        // Copy A..B from first.
        for (int i = a; i < b ; i++) {
            final double allele = parentOne.genome[i];
            child.genome[i] = allele;
            taken.add(allele);
            usedSlot.add((double)i);
        }
        // Copy alleles from second if not already used in slots 0..A
        for (int i = 0; i < a ; i++) {
            final double allele = parentTwo.genome[i];
            if (!taken.contains(allele)) {
                child.genome[i] = allele;
                taken.add(allele);
                usedSlot.add((double)i);
            }
        }
        // Copy alleles from second if not already used in slots B..length
        for (int i = b; i < length ; i++) {
            final double allele = parentTwo.genome[i];
            if (!taken.contains(allele)) {
                child.genome[i] = allele;
                taken.add(allele);
                usedSlot.add((double)i);
            }
        }
        // List what remains from parent 2's slots A..B
        for (int i = a; i < b; i++) {
            final double allele = parentTwo.genome[i];
            if (!taken.contains(allele))
                remainingItems.add(allele);
        }
        // Fill unused slots with the remaining values in ascending order
        Double[] sortedRemaining = new Double[remainingItems.size()];
        remainingItems.toArray(sortedRemaining);
        Arrays.sort(sortedRemaining);
        int j = 0;
        for (int i = 0; i < length; i++) {
            if (!usedSlot.contains(((double)i))) {
                // If fewer values remain than gaps, this fails with an index error.
                child.genome[i] = sortedRemaining[j];
                j++;
            }
        }
	}

}
