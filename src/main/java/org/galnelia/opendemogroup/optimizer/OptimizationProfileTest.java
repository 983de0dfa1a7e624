/*
 * Exercises OptimizationProfile's XML decoding and its splitting of one profile into several. Each
 * piece gets a share of the runs and its own slice of the seeds. Split results are checked in two
 * ways: as exact markup after the XML declaration is removed, or by decoding each piece back and
 * reading MaximumRuns and RunSeeds. The split arithmetic is traced through even, uneven and
 * wrapping cases.
 */
package org.galnelia.opendemogroup.optimizer;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test Class for {@link OptimizationProfile}.
 */
public class OptimizationProfileTest {
	@Test public void fromXmlString_Typical() {
		// arrange
		String input = "<java version=\"1.5.0\" class=\"java.beans.XMLDecoder\"><" +
			"object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
			"<void property=\"description\"><string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection" +
			"</string></void></object></java>";

		// act
		OptimizationProfile actual = OptimizationProfile.fromXmlString(input);

		// assert
		Assert.assertEquals("OneMax with 50 alleles, a population of 2000 and SlidingBias selection",
			actual.Description);
	}

    /**
     * Removes the first XML declaration, if there is one, so an expected string need only hold the
     * element markup; the lazy character class stops at the first closing ?>.
     */
    private String stripProcessingInstruction(String input) {
        String result = input.replaceFirst("\\<\\?xml[^<>]+?\\?\\>", "");
        return result;
    }

    /**
     * Four runs into two pieces divide evenly, so each piece takes two seeds in order. The last
     * seed is beyond the int range, which checks that seeds are parsed and written as long values.
     */
    @Test public void splitfromXmlString_WithExplicitRunSeeds() {
        // arrange
		String input = "<java version=\"1.5.0\" class=\"java.beans.XMLDecoder\"><" +
			"object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>4</int></void>" +
            "<void property=\"description\"><string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection" +
			"</string></void>" +
            "<void property=\"runSeeds\"><array class=\"long\"><long>42</long><long>43</long><long>44</long><long>20000000000</long></array></void>" +
            "</object></java>";

        // act
        String[] actual = OptimizationProfile.splitFromXmlString(input, 2);

        // assert
        Assert.assertEquals(2, actual.length);

        // The expected attribute order, class before version, differs from the input, so this
        // string follows the saved document, not the input text. The runSeeds element keeps its
        // original place after the description.
        String one = "<java class=\"java.beans.XMLDecoder\" version=\"1.5.0\"><object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>2</int></void><void property=\"description\">" +
            "<string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection</string></void>" +
            "<void property=\"runSeeds\"><array class=\"long\"><long>42</long><long>43</long></array></void></object></java>";
        Assert.assertEquals(one, this.stripProcessingInstruction(actual[0]));

        String two = "<java class=\"java.beans.XMLDecoder\" version=\"1.5.0\"><object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>2</int></void><void property=\"description\">" +
            "<string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection</string></void>" +
            "<void property=\"runSeeds\"><array class=\"long\"><long>44</long><long>20000000000</long></array></void></object></java>";
        Assert.assertEquals(two, this.stripProcessingInstruction(actual[1]));
    }

    /**
     * Without a runSeeds property, the split falls back to the default seeds 0 to 99. It appends a
     * new runSeeds element at the end of the object, which is why that element follows the
     * description here.
     */
    @Test public void splitfromXmlString_WithDefaultRunSeeds() {
        // arrange
		String input = "<java version=\"1.5.0\" class=\"java.beans.XMLDecoder\"><" +
			"object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>4</int></void>" +
            "<void property=\"description\"><string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection" +
			"</string></void>" +
            "</object></java>";

        // act
        String[] actual = OptimizationProfile.splitFromXmlString(input, 2);

        // assert
        Assert.assertEquals(2, actual.length);

        String one = "<java class=\"java.beans.XMLDecoder\" version=\"1.5.0\"><object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>2</int></void><void property=\"description\">" +
            "<string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection</string></void>" +
            "<void property=\"runSeeds\"><array class=\"long\"><long>0</long><long>1</long></array></void></object></java>";
        Assert.assertEquals(one, this.stripProcessingInstruction(actual[0]));

        String two = "<java class=\"java.beans.XMLDecoder\" version=\"1.5.0\"><object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>2</int></void><void property=\"description\">" +
            "<string>OneMax with 50 alleles, a population of 2000 and SlidingBias selection</string></void>" +
            "<void property=\"runSeeds\"><array class=\"long\"><long>2</long><long>3</long></array></void></object></java>";
        Assert.assertEquals(two, this.stripProcessingInstruction(actual[1]));
    }

    /**
     * Builds a minimal profile holding only maximumRuns, so every other property, including the
     * seeds, keeps its default.
     */
    private static String profileWithRuns(int maximumRuns) {
        return "<java version=\"1.5.0\" class=\"java.beans.XMLDecoder\"><object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">" +
            "<void property=\"maximumRuns\"><int>" + maximumRuns + "</int></void></object></java>";
    }

    /**
     * Ten runs into three pieces: the first piece takes the extra run, so every seed is used once.
     */
    @Test public void splitfromXmlString_UnevenRunsAreAllAssigned() {
        // 10 % 3 = 1, so runsPerPiece starts at 10 / 3 + 1 = 4 and piece 0 takes seeds 0 to 3. At
        // piece 1 the count drops to 3 and one long element is removed, leaving 4 to 6 and 7 to 9.
        String[] actual = OptimizationProfile.splitFromXmlString(profileWithRuns(10), 3);

        Assert.assertArrayEquals(new long[] { 0, 1, 2, 3 }, OptimizationProfile.fromXmlString(actual[0]).RunSeeds);
        Assert.assertArrayEquals(new long[] { 4, 5, 6 }, OptimizationProfile.fromXmlString(actual[1]).RunSeeds);
        Assert.assertArrayEquals(new long[] { 7, 8, 9 }, OptimizationProfile.fromXmlString(actual[2]).RunSeeds);
        // After the drop at piece 1 the count stays at 3 for every later piece, so the last piece
        // reports three runs.
        Assert.assertEquals(3, OptimizationProfile.fromXmlString(actual[2]).MaximumRuns);
    }

    /**
     * More runs than the 100 default seeds: the seeds are reused in turn, as the engine reuses them.
     */
    @Test public void splitfromXmlString_DefaultRunSeedsBeyondOneHundredRuns() {
        // 202 runs into 2 pieces gives 101 runs each, more than the 100 default seeds, so the seed
        // index wraps as pointer % 100.
        String[] actual = OptimizationProfile.splitFromXmlString(profileWithRuns(202), 2);

        long[] second = OptimizationProfile.fromXmlString(actual[1]).RunSeeds;
        Assert.assertEquals(101, second.length);
        // The second piece starts at pointer 101, giving seed 101 % 100 = 1, and ends at pointer
        // 201, which again gives seed 1.
        Assert.assertEquals(1, second[0]);
        Assert.assertEquals(1, second[100]);
    }
}
