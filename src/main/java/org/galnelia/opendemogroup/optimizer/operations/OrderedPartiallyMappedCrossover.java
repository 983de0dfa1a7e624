package org.galnelia.opendemogroup.optimizer.operations;

import java.util.HashSet;

import org.galnelia.opendemogroup.optimizer.Member;

/**
 * The child keeps parent one's alleles in slots a..b-1 and takes parent two's alleles where they
 * do not clash. The remaining gaps get parent one's unused alleles in parent one's order.
 */
public class OrderedPartiallyMappedCrossover extends OrderPreservingOperationBase {

	@Override
	void perform(Member parentOne, Member parentTwo, Member child, int a, int b) {
		int length = parentOne.genome.length;
		final HashSet<Double> taken = new HashSet<Double>();
        final HashSet<Double> usedSlot = new HashSet<Double>();
        // Copy A..B from first.
        for (int i = a; i < b ; i++) {
            final double allele = parentOne.genome[i];
            child.genome[i] = allele;
            taken.add(allele);
            // Slot indices are stored as doubles, so lookups must cast i to double in the same
            // way.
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
        // Copy from parent 1 into unused slots in order of encounter.
        int j = 0;
        for (int i = 0; i < length ; i++) {
            if (!usedSlot.contains(((double)i))) {
                // This scan relies on enough unused alleles remaining in parent one, or j runs
                // past the end.
                while (taken.contains(parentOne.genome[j]))
                    j++;
                final double allele = parentOne.genome[j];
                child.genome[i] = allele;
                taken.add(allele);
            }
        }
	}

}
