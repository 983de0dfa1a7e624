package org.galnelia.opendemogroup.optimizer;

import org.junit.Assert;
import org.junit.Test;

public class GenericGenerationalGeneticAlgorithmTest {

    /**
     * Indicates whether the difference between two double precision floating point numbers ('one', and 'two') is within a perscribed delta.
     */
    @Test
    public void areApproximatelyEqual_TypicalEqual() {
        // Given
        double one = 1.0d;
        // Difference 0.25 is below delta 0.5, so the result is true.
        double two = 1.25;
        double delta = 0.5;
        
        // When
        boolean actual = GenericGenerationalGeneticAlgorithm.areApproximatelyEqual(one, two, delta);
        
        // Then
        boolean expected = true;
        Assert.assertEquals(expected, actual);
    }
    
    
    /**
     * Indicates whether the difference between two double precision floating point numbers ('one', and 'two') is within a perscribed delta.
     */
    @Test
    public void areApproximatelyEqual_TypicalNotEqual() {
        // Given
        double one = 1.0d;
        double two = 1.25;
        // Difference 0.25 exceeds delta 0.05, so the result is false.
        double delta = 0.05;
        
        // When
        boolean actual = GenericGenerationalGeneticAlgorithm.areApproximatelyEqual(one, two, delta);
        
        // Then
        boolean expected = false;
        Assert.assertEquals(expected, actual);
    }
    
    
    /**
     * Indicates whether the difference between two double precision floating point numbers ('one', and 'two') is within a perscribed delta.
     */
    @Test(expected=IllegalArgumentException.class)
    public void areApproximatelyEqual_DeltaEqualZero() {
        // Given
        double one = 0;
        double two = 0;
        // Even identical values throw when delta is zero; the delta check comes before any
        // comparison.
        double delta = 0;
        
        // When
        GenericGenerationalGeneticAlgorithm.areApproximatelyEqual(one, two, delta);
        
        // Then
        // Expect exception
    }
    
    
    /**
     * Indicates whether the difference between two double precision floating point numbers ('one', and 'two') is within a perscribed delta.
     */
    @Test(expected=IllegalArgumentException.class)
    public void areApproximatelyEqual_DeltaLessThanZero() {
        // Given
        double one = 0;
        double two = 0;
        // Negative delta is rejected the same way as zero.
        double delta = -1;
        
        // When
        GenericGenerationalGeneticAlgorithm.areApproximatelyEqual(one, two, delta);
        
        // Then
        // Expect exception
    }
    
}
