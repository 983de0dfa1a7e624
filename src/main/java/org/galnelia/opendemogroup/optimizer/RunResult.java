package org.galnelia.opendemogroup.optimizer;

/**
 * Contains the information about the result of a run through the code.
 */
public class RunResult {
    /**
     * Sets up the default values.
     */
    public RunResult() {
        // Starting at the extremes of double lets the first Update take the population's values.
        // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double.
        this.MinFitness = Double.MAX_VALUE;
        this.MaxFitness = -Double.MAX_VALUE;
    }

    public double MinFitness;
    public double MaxFitness;
    public double BestFitness;
    public double WorstFitness;
    public int NumberOfGenerations;
    public Member BestMember;
    public int NumberOfEvaluations;

    /**
     * Updates the statistics based on the population.
     *
     * @param population A Population to use to update the fitnesses.
     * @param isMaximizing A value that indicates whether this is a
     * maximizing problem.
     */
    public void Update(Population population, boolean isMaximizing) {
        int populationSize = population.getPopulationSize();

        // This assumes the population is sorted ascending, with the lowest fitness first and the
        // highest last. Values accumulate across calls, and an empty population throws
        // ArrayIndexOutOfBoundsException.
        this.MinFitness = Math.min(this.MinFitness,
                population.members[0].getFitness());
        this.MaxFitness = Math.max(this.MaxFitness,
                population.members[populationSize - 1].getFitness());

        if (isMaximizing) {
            this.BestFitness = this.MaxFitness;
            this.WorstFitness = this.MinFitness;
        } else {
            this.BestFitness = this.MinFitness;
            this.WorstFitness = this.MaxFitness;
        }
    }

}
