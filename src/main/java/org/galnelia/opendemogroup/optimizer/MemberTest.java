package org.galnelia.opendemogroup.optimizer;

import org.galnelia.opendemogroup.optimizer.problems.OneMax;
import org.junit.Assert;
import org.junit.Test;

public class MemberTest {

    /**
     * Member : 1 1 1 1 1 1 1 1 1 1
     * getFitness() => 10.0
     */
    @Test
    public void getFitness_TypicalOneMax() {
        // Given
        int memberSize = 10;
        OneMax problem = new OneMax(memberSize);
        Member member = new Member(memberSize);
        for (int i = 0; i < memberSize; ++i) {
            member.genome[i] = 1;
        }
        // A null random source works here only because OneMax scores without randomness.
        member.decode(problem, null);
    
        // When
        double actual = member.getFitness();
        
        // Then
        double expected = 10.0;
        Assert.assertEquals(Double.valueOf(expected), Double.valueOf(actual));
    }
    
    
    /**
     * a = 0 1 0 1 0 1 0 1 0 1 => 5
     * b = 1 0 1 0 1 0 1 0 1 0 => 5
     * a.compareTo(b) == 0
     */
    @Test
    public void compareTo_TypicalOneMax() {
        // Given
        int memberSize = 10;
        OneMax problem = new OneMax(memberSize);
        Member member = new Member(memberSize);
        Member o = new Member(memberSize);
        for (int i = 0; i < memberSize; ++i) {
            // Alternating patterns give each member five ones, so both score 5 and compare equal.
            member.genome[i] = i % 2;
            o.genome[i] = (i + 1) % 2;
        }
        member.decode(problem, null);                
        o.decode(problem, null);
    
        // When
        int actual = member.compareTo(o);
        
        // Then
        int expected = 0;
        Assert.assertEquals(expected, actual);
    }
    

    /**
     * a = 0 1 0 1 0 1 0 1 0 1
     * b = 1 0 1 0 1 0 1 0 1 0
     * a.copyFrom(b, 0, 9);
     * a.fitness == b.fitness
     * a[i] == b[i] for all i
     */
    @Test
    public void copyFrom_TypicalOneMax() {
        // Given
        int memberSize = 10;
        OneMax problem = new OneMax(memberSize);
        Member member = new Member(memberSize);
        Member source = new Member(memberSize);
        for (int i = 0; i < memberSize; ++i) {
            member.genome[i] = i % 2;
            source.genome[i] = (i + 1) % 2;
        }
        
        // When
        int startIndex = 0;
        int endIndex = memberSize - 1;
        // Copying 0 through 9 covers the whole genome, and decoding must follow because copyFrom
        // clears the known fitness.
        member.copyFrom(source, startIndex, endIndex);
        source.decode(problem, null);                
        member.decode(problem, null);                
        
        // Then
        double expectedFitness = source.getFitness();
        double actualFitness = member.getFitness();
        Assert.assertEquals(Double.valueOf(expectedFitness), Double.valueOf(actualFitness));
        
        for (int i = 0; i < memberSize; ++i) {
            Assert.assertEquals(Double.valueOf(source.genome[i]), Double.valueOf(member.genome[i]));
        }
    }
    
    
    /**
     * Prints the member to an [] enclosed, space delimited string of alleles.
     * <p>
     * member = 0 1 0 1 0 1 0 1 0 1
     * member.toString() => "[0.0 1.0 0.0 1.0 0.0 1.0 0.0 1.0 0.0 1.0]"
     */
    @Test
    public void toString_Typical() {
        // Given
        int memberSize = 10;
        Member member = new Member(memberSize);
        for (int i = 0; i < memberSize; ++i) {
            member.genome[i] = i % 2;
        }
        
        // When
        String actual = member.toString();
        
        // Then
        String expected = "[0.0 1.0 0.0 1.0 0.0 1.0 0.0 1.0 0.0 1.0]";
        Assert.assertEquals(expected, actual);
        
    }
    
    
    /**
     * Test making and using a copy of a member, ensuring the clone is correct and not related to the original      
     * @throws CloneNotSupportedException 
     */
    @Test
    public void clone_Typical() throws CloneNotSupportedException {
        
        // Given an instance member, with all values = 1
        // When clone is made
        int memberSize = 50;
        Member original = new Member(memberSize);
        for (int i = 0; i < memberSize; ++i) {
            original.genome[i] = 1;
        }
        // The later loops check that the clone has its own genome array, not a shared one.
        Member copy = (Member) original.clone();
    
        // Then
        // All copy values are 1
        for (int i = 0; i < memberSize; ++i) {
            Assert.assertEquals(Double.valueOf(1.0), Double.valueOf(copy.genome[i]));
        }
        
        // When the original values are toggled to 0
        for (int i = 0; i < memberSize; ++i) {
            original.genome[i] = 0;
        }
        
        // Then
        // The copy values are still 1
        for (int i = 0; i < memberSize; ++i) {
            Assert.assertEquals(Double.valueOf(1.0), Double.valueOf(copy.genome[i]));
        }
    }
}
