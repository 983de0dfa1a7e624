package org.galnelia.opendemogroup.optimizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.galnelia.opendemogroup.optimizer.operations.InversionMutator;
import org.galnelia.opendemogroup.optimizer.operations.MultiSigmaMutator;
import org.galnelia.opendemogroup.optimizer.operations.OnePointCrossover;
import org.galnelia.opendemogroup.optimizer.operations.OrderCrossover;
import org.galnelia.opendemogroup.optimizer.operations.ReciprocalExchangeMutator;
import org.galnelia.opendemogroup.optimizer.operations.Reproduction;
import org.galnelia.opendemogroup.optimizer.problems.HyperSphere;
import org.galnelia.opendemogroup.optimizer.problems.NestedEvolutionStrategy;
import org.galnelia.opendemogroup.optimizer.problems.TravellingSalesmanProblem;
import org.galnelia.opendemogroup.optimizer.selections.Tournament;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
    

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Two runs, on the profile's default run seeds 0 and 1.
     */
    private static OptimizationProfile profile(IOptimizationProblem problem, ISelection selection, int populationSize,
            int maximumGenerations, double fitnessTarget, IOperation... operations) {
        OptimizationProfile profile = new OptimizationProfile();
        profile.setMaximumRuns(2);
        profile.setMaximumGenerations(maximumGenerations);
        profile.setPopulationSize(populationSize);
        profile.setFitnessTarget(fitnessTarget);
        profile.setProblem(problem);
        profile.setSelection(selection);
        profile.setOperations(operations);
        return profile;
    }

    /**
     * Eight cities on the edges of a 30 by 10 rectangle: the shortest closed tour is the perimeter, 80, and the next
     * shortest is 88.
     */
    @Test
    public void execute_TravellingSalesmanFromFile() throws IOException {
        File cities = folder.newFile("cities.txt");
        Files.write(cities.toPath(), Arrays.asList("1 0 0", "2 10 0", "3 20 0", "4 30 0", "5 30 10", "6 20 10",
                "7 10 10", "8 0 10"));
        OptimizationProfile profile = profile(new TravellingSalesmanProblem(cities.getPath()), new Tournament(4, 0.9),
                50, 200, 80, new OrderCrossover(), new InversionMutator(), new ReciprocalExchangeMutator());

        for (RunResult result : new GenericGenerationalGeneticAlgorithm(profile).execute()) {
            Assert.assertEquals(80.0, result.BestMember.getFitness(), 0.0);
        }
    }

    /**
     * The initial population is drawn at random over [-5, 5), so reaching the minimum 0 takes generations of
     * self-adapting mutation.
     */
    @Test
    public void execute_EvolutionStrategyReachesTargetWithinTolerance() {
        OptimizationProfile profile = profile(new HyperSphere(2), new Tournament(4, 0.9), 50, 500, 0,
                new MultiSigmaMutator(0.8));
        profile.setFitnessTolerance(1e-4);

        for (RunResult result : new GenericGenerationalGeneticAlgorithm(profile).execute()) {
            Assert.assertTrue(result.NumberOfGenerations > 0);
            Assert.assertEquals(0.0, result.BestMember.getFitness(), 1e-4);
        }
    }

    /**
     * Every outer member starts from an inner population of its own.
     */
    @Test
    public void initialize_NestedEvolutionStrategyDrawsEachOuterMemberApart() {
        NestedEvolutionStrategy nested = new NestedEvolutionStrategy(
                profile(new HyperSphere(2), new Tournament(4, 0.9), 10, 5, 0, new MultiSigmaMutator(0.8)));
        Population outer = new Population(2, nested.getMemberSize());

        outer.initializeRandomPopulation(new Random(0), nested);

        Assert.assertFalse(Arrays.equals(outer.members[0].genome, outer.members[1].genome));
    }

    /**
     * Each outer member holds a whole inner population; its fitness is the best that a short inner run reaches from
     * it. The first outer member starts from the inner population that the run seed draws first.
     */
    @Test
    public void execute_NestedEvolutionStrategyImprovesOnInitialInnerPopulation() {
        HyperSphere innerProblem = new HyperSphere(2);
        OptimizationProfile inner = profile(innerProblem, new Tournament(4, 0.9), 10, 5, 0, new MultiSigmaMutator(0.8));
        OptimizationProfile outer = profile(new NestedEvolutionStrategy(inner), new Tournament(2, 0.9), 4, 20, 0,
                new Reproduction(), new OnePointCrossover());

        RunResult[] results = new GenericGenerationalGeneticAlgorithm(outer).execute();

        Assert.assertEquals(outer.MaximumRuns, results.length);
        for (int run = 0; run < results.length; run++) {
            Population initial = new Population(inner.PopulationSize, innerProblem.getMemberSize());
            innerProblem.initialize(new Random(outer.RunSeeds[run]), initial);
            initial.computeFitnesses(innerProblem, null);
            Assert.assertTrue(results[run].BestMember.getFitness() < initial.getBestFitness() / 10);
        }
    }
}
