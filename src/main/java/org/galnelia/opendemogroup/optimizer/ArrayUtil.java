package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * A few simple functions that supplement the set of utilities provided in java.util.Arrays
 */
public class ArrayUtil {
    
    /**
     * Copies source to target, from startIndex to and including endIndex
     * @param source the array to copy from
     * @param target the array to copy into
     * @param startIndex the first index to copy
     * @param endIndex the last index to copy
     */
    public static void copy(double[] source, double[] target, int startIndex, int endIndex) {
        // Both bounds are inclusive, so copying a whole array of length 10 takes startIndex 0 and
        // endIndex 9; there is no bounds check beyond what array access throws.
        for (int i = startIndex; i <= endIndex; ++i) {
            target[i] = source[i];
        }
    }
    
    /**
     * Randomly shuffles a given array.
     * @param array the array to shuffle
     * @param randomSource the random number generator that defines the order
     */
    public static void shuffle(double[] array, Random randomSource) {
        for (int i = array.length - 1; i > 0; --i) {
            // The bound 1 + i lets position i swap with itself, which keeps every permutation
            // equally likely; nextInt(i) would never leave an element in place.
            int randomIndex = randomSource.nextInt(1 + i);
            
            // swap numbers
            double temp = array[i];
            array[i] = array[randomIndex];
            array[randomIndex] = temp;
        }
    }
}
