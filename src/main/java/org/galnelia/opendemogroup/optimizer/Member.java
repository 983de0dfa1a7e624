package org.galnelia.opendemogroup.optimizer;

import java.util.Random;

/**
 * Member implements a fixed-size genome.  A
 * Member is also a 'chromosome' in the optimizer framework.
 */
public class Member implements Comparable<Member>, Cloneable {
    // This is the genome.  Technically, each 'gene' is actually an allele.
    public double[] genome;
    
    /**
     * Number of genes in the genome.
     */
    private int memberSize;
    
    /**
     * Indicates whether the fitness value has been set since the genome changed last.
     */
    private boolean knowsFitness = false;
    /**
     * Cached fitness value from the last invocation of <code>decode</code>
     */
    private double fitness;

    /**
     * Creates the Member
     * @param memberSize Number of genes in this member
     */
    public Member(int memberSize) {
        // The genome starts as all zeros and fitness is unknown until decode is called.
        this.memberSize = memberSize;
        genome = new double[memberSize];
    }

    /**
     * @return The fitness value as originally computed by the target problem.
     * @throws IllegalStateException When the fitness has not been computed since the genome last changed (by calling the members <code>decode()</code> method).
     */
    public double getFitness() {
        // Guards against reading a stale value after copyFrom changed the genome.
        if (!knowsFitness) {
            throw new IllegalStateException("The fitness has not been computed!");
        }
        return this.fitness;
    }
    
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        Member result = (Member) super.clone();
        // super.clone shares the array, so the genome is cloned separately; fitness and
        // knowsFitness are copied as they are.
        result.genome = genome.clone();
        return result;
    }

    /**
     * Compare to another Member by fitness
     * @param o the other Member
     * @return 1 if 'this' has the higher fitness, 0 if they are equal, -1 if 'this' has the lower fitness
     * @throws IllegalStateException if this and/or o is not decoded
     */
    @Override
    public int compareTo(Member o) {
        // Called only for its check, so comparing an undecoded member throws instead of using a
        // stale fitness.
        this.getFitness();
        double foreignFitness = o.getFitness();
        // Higher fitness sorts later, whatever the problem's direction.
        if (this.fitness > foreignFitness) {
            return 1;
        }
        if (this.fitness < foreignFitness) {
            return -1;
        }
        return 0;
    }
    
    /**
     * Decodes the genome in target's phenone and computes the fitness
     *
     * @param target Target of decoding.  Target allows customization
     * @param randomSource Source of randomness for the fitness computation
     * @return True if the target was changed to make it valid
     */
    public boolean decode( IOptimizationProblem target, Random randomSource ) {
        if (target instanceof ICustomCoding) {
            ICustomCoding coding = (ICustomCoding) target;
            // The phenotype is set from this genome first, so makeValid and computeFitness see it.
            coding.decodeFrom(this);
        }
        // Let the target make its state valid
        boolean targetChanged = target.makeValid();
        
        // Compute the fitness
        this.fitness = target.computeFitness( randomSource );
        // If the problem changed itself to become valid, the genome is not re-encoded here.
        this.knowsFitness = true;
        
        return targetChanged;
    }
    
    /**
     * Does nothing for problems that do not implement ICustomCoding.
     */
    public void encode( IOptimizationProblem source ) {
        if (source instanceof ICustomCoding) {
            ICustomCoding coding = (ICustomCoding) source;
            coding.encodeTo(this);
        }
    }

    @Override
    public String toString() {
        // '[' X ' ' (Y ' ') ']'
        StringBuilder sb = new StringBuilder( 1 + memberSize * 2 - 1 + 1);
        char space = ' ';
        
        sb.append('[');
        for (int i = 0; i < memberSize; ++i) {
            sb.append( genome[i] );
            if (i < memberSize - 1) {
                sb.append(space);
            }
        }
        sb.append(']');
        return sb.toString();
    }
    
    /** 
     * Copies genes from source to this Member, from startIndex to and including endIndex
     * @param source Source of the gene copy
     * @param startIndex First gene to copy
     * @param endIndex Last gene to copy
     */
    public void copyFrom(Member source, int startIndex, int endIndex) {
        assert null != source;
        assert startIndex >= 0;
        assert endIndex < memberSize;
        // The inclusive end index is asserted below memberSize only when assertions are enabled.
        ArrayUtil.copy( source.genome, genome, startIndex, endIndex );
        // Any copy, even of one gene, invalidates the cached fitness.
        this.knowsFitness = false;
    }

    public int getMemberSize() {
        return this.memberSize;
    }    
}
