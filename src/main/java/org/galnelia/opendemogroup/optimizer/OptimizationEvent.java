package org.galnelia.opendemogroup.optimizer;

import java.util.EventObject;

/**
 * An optimization event is issued at various times during the execution of a
 * genetic optimization algorithm. At a minimum, the event will contain the
 * 'current' generation number, the 'current' run index, and the best
 * chromosome found so far (meaning within the run).  The event carries out
 * a snapshot that is valid only while the listener is active.
 *
 */
public class OptimizationEvent extends EventObject {
    private int run;
    private int gen;
    private Member bestMember;
    private int populationIndex;
    private RunResult runResult;
    /**
     * Needed because EventObject is Serializable; the engine stored as source is not Serializable.
     */
    private static final long serialVersionUID = 395117433026360500L;

    public OptimizationEvent( GenericGenerationalGeneticAlgorithm source ) {
        super(source);
    }

    public GenericGenerationalGeneticAlgorithm getEngine() {
        return (GenericGenerationalGeneticAlgorithm) source;
    }
    
	/**
	 * Gets the current run index
	 */
    public int getRun() {
        return run;
    }
    
    /**
     * Sets the current run index. This method is used by the event sink, not by users of the engine.
     * @param run
     */
    public void setRun( int run ) {
        this.run = run;
    }

    /**
     * @return the current generation index
     */
    public int getGen() {
        return gen;
    }

    /**
     * Sets the current generation index
     * @param gen the current generation index
     */
    public void setGen(int gen) {
        this.gen = gen;
    }
    
    /**
     * @return the current best member
     */
    public Member getBestMember() {
        return bestMember;
    }
    
    /**
     * Sets the current best member
     * @param bestMember the current best member
     */
    public void setBestMember(Member bestMember) {
        this.bestMember = bestMember;
    }
    
    
    /**
     * The index of the population member involved in the operation
     * @return the index of the population member used in an operation
     */
    public int getPopulationIndex() {
        return populationIndex;
    }

    public void setPopulationIndex(int populationIndex) {
        this.populationIndex = populationIndex;
    }

    /**
     * The results for the entire run: Best member and generation number
     * @return The results for the run
     */
	public RunResult getRunResult() {
		return runResult;
	}

	/**
	 * @param result the result to set
	 */
	public void setRunResult(RunResult result) {
		runResult = result;
	}
}
