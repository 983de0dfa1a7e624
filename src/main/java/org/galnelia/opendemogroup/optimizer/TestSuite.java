/*
 * Groups the project's JUnit 4 test classes so the Suite runner executes them together in a single
 * run.
 */
package org.galnelia.opendemogroup.optimizer;

import org.galnelia.opendemogroup.optimizer.operations.InversionMutatorTest;
import org.galnelia.opendemogroup.optimizer.operations.LongestAlternatingSubsequenceCrossoverTest;
import org.galnelia.opendemogroup.optimizer.operations.MultiSigmaMutatorTest;
import org.galnelia.opendemogroup.optimizer.operations.OrderCrossoverTest;
import org.galnelia.opendemogroup.optimizer.operations.OrderPreservingOperationBaseTest;
import org.galnelia.opendemogroup.optimizer.operations.OrderedPartiallyMappedCrossoverTest;
import org.galnelia.opendemogroup.optimizer.operations.RandomParentAlleleCrossoverTest;
import org.galnelia.opendemogroup.optimizer.operations.ReciprocalExchangeMutatorTest;
import org.galnelia.opendemogroup.optimizer.operations.SortedPartiallyMappedCrossoverTest;
import org.galnelia.opendemogroup.optimizer.operations.TwoPointCrossoverTest;
import org.galnelia.opendemogroup.optimizer.problems.LowAutocorrelationBinarySequenceTest;
import org.galnelia.opendemogroup.optimizer.problems.TravellingSalesmanProblemTest;
import org.galnelia.opendemogroup.optimizer.selections.RandomEliteTest;
import org.galnelia.opendemogroup.optimizer.selections.RankTest;
import org.galnelia.opendemogroup.optimizer.selections.RouletteWheelTest;
import org.galnelia.opendemogroup.optimizer.selections.SlidingBiasTest;
import org.galnelia.opendemogroup.optimizer.selections.TournamentTest;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Only classes named in this list run through the suite, so a new test class must be added here.
 * Test classes from the operations, problems and selections packages also need an import, while
 * same-package ones do not.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ArrayUtilTest.class,
ConsoleRunnerTest.class,
GenericGenerationalGeneticAlgorithmTest.class,
InversionMutatorTest.class,
LongestAlternatingSubsequenceCrossoverTest.class,
LowAutocorrelationBinarySequenceTest.class,
MemberTest.class,
MultiSigmaMutatorTest.class,
OptimizationProfileTest.class,
OrderCrossoverTest.class,
OrderPreservingOperationBaseTest.class,
OrderedPartiallyMappedCrossoverTest.class,
ProfileSplitterTest.class,
RandomEliteTest.class,
RandomParentAlleleCrossoverTest.class,
RankTest.class,
ReciprocalExchangeMutatorTest.class,
RouletteWheelTest.class,
SlidingBiasTest.class,
SortedPartiallyMappedCrossoverTest.class,
TournamentTest.class,
TravellingSalesmanProblemTest.class,
TwoPointCrossoverTest.class,
XmlTest.class})
public class TestSuite {

}
