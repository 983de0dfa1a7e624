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

    private String stripProcessingInstruction(String input) {
        String result = input.replaceFirst("\\<\\?xml[^<>]+?\\?\\>", "");
        return result;
    }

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
}
