package org.galnelia.opendemogroup.optimizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

public class ArrayUtilTest {

    /**
     Method under test:
     public static void shuffle(double[] array, Random randomSource)
     
     Behavior:
     Given:
     - A array of doubles
     - A shared random number generator
     
     If:
     JDK's java.util.Collections.shuffle(List list, Random r) is used:
     sourceArray  = [0 1 2 3 4 ... 19]
     expectedList = [0 1 2 ... 19]
     r  = new Random(42)
     
     Then:
     ArrayUtil.shuffle( sourceArray, r)
     == 
     Collections.shuffle( expectedList, r )
     
     */
    @Test
    public void shuffle_AgainstReference() {
        // Given
        int arraySize = 20;
        
        // The array under test
        double[] sourceArray = new double[arraySize];
        
        // The list of numbers we will compare shuffling to
        List<Double> expectedList = new ArrayList<Double>(arraySize);
        
        // Initialize
        for (int i = 0; i < arraySize; ++i) {
            sourceArray[i] = i;
            expectedList.add((double) i);
        }
        // Verify the cardinal ordering
        for (int i = 0; i < arraySize; ++i) {
            String message = "Source array is different at index [" + i + "]";
            Assert.assertEquals(message, expectedList.get(i), Double.valueOf(sourceArray[i]));
        }
    
        // Shuffle the array
        Random randomSource = new Random(42);
        // A fresh Random with the same seed is made for each shuffle so both consume the identical
        // sequence of draws.
        ArrayUtil.shuffle(sourceArray, randomSource);
        
        // Shuffle the list
        randomSource = new Random(42);
        // This matches only because both walk from the last index down and call nextInt(i + 1)
        // once per step, exactly as ArrayUtil.shuffle does; changing the draw order in ArrayUtil
        // breaks this test.
        Collections.shuffle(expectedList, randomSource);
        
        // Verify they are equal
        for (int i = 0; i < arraySize; ++i) {
            String message = "Shuffled array is different at index [" + i + "]";
            // Boxing the primitive lets assertEquals compare Double objects without needing a
            // tolerance, which is exact here since the values are whole numbers.
            Assert.assertEquals(message, expectedList.get(i), Double.valueOf(sourceArray[i]));
        }
        
    }
    

}
