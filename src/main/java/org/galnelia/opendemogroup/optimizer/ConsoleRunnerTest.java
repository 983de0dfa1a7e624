package org.galnelia.opendemogroup.optimizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ConsoleRunnerTest {
    private static final String EXAMPLE = "examples/OneMax.xml";

    /**
     * The original streams are kept so that restoreOutput can put them back after each test, even
     * when the test fails.
     */
    private final PrintStream originalOut = System.out;
    private final PrintStream originalErr = System.err;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Standard output is captured for the assertions; standard error, the spreadsheet rows, is dropped.
     */
    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
    }

    @After
    public void restoreOutput() {
        System.setOut(originalOut);
        System.setErr(originalErr);
    }

    /**
     * The README's example: three OneMax runs of 30 alleles, each reaching the target 30.
     */
    @Test
    public void main_ExampleProfileReachesTarget() throws IOException {
        ConsoleRunner.main(new String[] { EXAMPLE });

        String output = out.toString();
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts;
        // three matches give four pieces, minus one is 3.
        Assert.assertEquals(3, output.split("the best fitness was 30.0 with genome", -1).length - 1);
        Assert.assertTrue(output, output.contains("Generation MIN: "));
    }

    /**
     * A target of 0 is met in the first generation of every run, so both ends of the summary are 1.
     */
    @Test
    public void execute_TargetMetAtOnceGivesOneGeneration() throws IOException {
        OptimizationProfile profile = OptimizationProfile.fromXmlFile(EXAMPLE);
        profile.setFitnessTarget(0);

        ConsoleRunner.execute(profile);

        // Output is read only after execute returns, so every run's summary has reached the
        // buffer.
        Assert.assertTrue(out.toString(), out.toString().contains("Generation MIN: 1.0 MAX: 1.0"));
    }
}
