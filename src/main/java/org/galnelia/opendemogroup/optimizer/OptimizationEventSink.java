package org.galnelia.opendemogroup.optimizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The event sink used to post optimization events. Each event sink has one event object that is persistently re-used.
 * The event object attributes should be copied if the optimizer is going to change those objects in during a listener
 * callback.
 * <p>
 * Note that significant speed can be achieved if each listener checks its flags as early as possible and returns without
 * performing work if the event isn't important.
 * 
 */
public class OptimizationEventSink {
	/**
	 * One event instance is reused for every callback, so values a listener keeps past its
	 * callback can be overwritten.
	 */
	private final OptimizationEvent e;
	/**
	 * Listeners are called in the order they were added; duplicates are called once per
	 * registration.
	 */
	private final List<OptimizationListener> listeners = new ArrayList<OptimizationListener>();

	public OptimizationEventSink(GenericGenerationalGeneticAlgorithm source) {
		e = new OptimizationEvent(source);
	}

	void finishFitnessComputations() {
		for (OptimizationListener listener : listeners) {
			listener.finishFitnessComputations(e);
		}
	}

	/**
	 * The best member is the live population member, not a copy; the next generation overwrites
	 * it.
	 */
	void finishGeneration(Member bestMember) {
		// Cache the event state
		e.setBestMember(bestMember);

		// post event
		for (OptimizationListener listener : listeners) {
			listener.finishGeneration(e);
		}
	}

	void finishOperations() {
		for (OptimizationListener listener : listeners) {
			listener.finishOperations(e);
		}
	}

	void finishPopulationSort() {
		for (OptimizationListener listener : listeners) {
			listener.finishPopulationSort(e);
		}
	}

	/**
	 * Run index from startRun stays in the event, so finishRun listeners can read both.
	 */
	void finishRun(RunResult result) {
		// Cache run result
		e.setRunResult(result);

		for (OptimizationListener listener : listeners) {
			listener.finishRun(e);
		}
	}

	/**
	 * The engine shown never posts this event.
	 */
	void performFitnessComputation() {
		for (OptimizationListener listener : listeners) {
			listener.performFitnessComputation(e);
		}
	}

	/**
	 * populationIndex is the even index of the first child being produced.
	 */
	void performOperation(int populationIndex) {
		// Save off the population index
		e.setPopulationIndex(populationIndex);

		for (OptimizationListener listener : listeners) {
			listener.performOperation(e);
		}
	}

	void startFitnessComputations() {
		for (OptimizationListener listener : listeners) {
			listener.startFitnessComputations(e);
		}
	}

	void startGeneration(int gen) {
		// Cache the generation index
		e.setGen(gen);

		// post event
		for (OptimizationListener listener : listeners) {
			listener.startGeneration(e);
		}
	}

	void startOperations() {
		for (OptimizationListener listener : listeners) {
			listener.startOperations(e);
		}
	}

	void startPopulationSort() {
		for (OptimizationListener listener : listeners) {
			listener.startPopulationSort(e);
		}
	}

	void startRun(int run) {
		// Cache the run index
		e.setRun(run);

		// post event
		for (OptimizationListener listener : listeners) {
			listener.startRun(e);
		}
	}

	public void addListener(OptimizationListener listener) {
		listeners.add(listener);
	}

	public void removeListener(OptimizationListener listener) {
		// Removes only the first registration when a listener was added twice.
		listeners.remove(listener);
	}
}
