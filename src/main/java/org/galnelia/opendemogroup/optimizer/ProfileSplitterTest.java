/*
 * Tests ProfileSplitter's escaping of line breaks and tabs, and its command-line entry point. The
 * entry tests write an indented profile to a temporary folder and decode the split output back to
 * check runs and seeds. Both entry tests pass valid arguments, since a usage error calls
 * System.exit and would end the test run.
 */
package org.galnelia.opendemogroup.optimizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProfileSplitterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void linearize_Typical() {
        // arrange
        String input = "<xml>\r\n\t<element></element>\r\n</xml>";

        // act
        String actual = ProfileSplitter.linearize(input);

        // assert
        String expected = "<xml>&#0D;&#0A;&#09;<element></element>&#0D;&#0A;</xml>";
        // Each carriage return, line feed and tab becomes its own entity text, so a CRLF pair
        // yields two entities.
        Assert.assertEquals(expected, actual);
    }

    /**
     * Writes a profile of four runs, indented as by hand, with the given properties.
     */
    private File writeProfile(String... properties) throws IOException {
        // The line breaks and indentation mimic a hand-edited file. Reading drops the line breaks
        // but keeps the leading spaces as whitespace text between elements.
        StringBuilder sb = new StringBuilder("<java version=\"1.6.0\" class=\"java.beans.XMLDecoder\">\n"
            + " <object class=\"org.galnelia.opendemogroup.optimizer.OptimizationProfile\">\n"
            + "  <void property=\"maximumRuns\">\n   <int>4</int>\n  </void>\n");
        for (String property : properties) {
            sb.append(property);
        }
        sb.append(" </object>\n</java>\n");
        // TemporaryFolder.newFile fails if the name already exists, so this helper can run only
        // once per test.
        File input = folder.newFile("profile.xml");
        Files.write(input.toPath(), sb.toString().getBytes());
        return input;
    }

    @Test
    public void main_IntoFilesSharesIndentedRunSeeds() throws IOException {
        File input = writeProfile("  <void property=\"runSeeds\">\n   <array class=\"long\">\n"
            + "    <long>42</long>\n    <long>43</long>\n    <long>44</long>\n    <long>45</long>\n"
            + "   </array>\n  </void>\n");
        File one = new File(folder.getRoot(), "one.xml");
        File two = new File(folder.getRoot(), "two.xml");

        // Three arguments select the per-file form: each output file receives one piece, with its
        // line breaks turned into entities.
        ProfileSplitter.main(new String[] { input.getPath(), one.getPath(), two.getPath() });

        OptimizationProfile first = OptimizationProfile.fromXmlFile(one.getPath());
        Assert.assertEquals(2, first.MaximumRuns);
        Assert.assertArrayEquals(new long[] { 42, 43 }, first.RunSeeds);
        OptimizationProfile second = OptimizationProfile.fromXmlFile(two.getPath());
        Assert.assertEquals(2, second.MaximumRuns);
        Assert.assertArrayEquals(new long[] { 44, 45 }, second.RunSeeds);
    }

    @Test
    public void main_IntoPiecesSharesDefaultRunSeeds() throws IOException {
        File input = writeProfile();

        // Two arguments select the piece-count form, which writes every piece to the input path
        // plus .split, one piece per line. That is why readAllLines yields exactly two lines.
        ProfileSplitter.main(new String[] { input.getPath(), "2" });

        List<String> lines = Files.readAllLines(new File(input.getPath() + ".split").toPath());
        Assert.assertEquals(2, lines.size());
        OptimizationProfile first = OptimizationProfile.fromXmlString(lines.get(0));
        Assert.assertEquals(2, first.MaximumRuns);
        Assert.assertArrayEquals(new long[] { 0, 1 }, first.RunSeeds);
        OptimizationProfile second = OptimizationProfile.fromXmlString(lines.get(1));
        Assert.assertEquals(2, second.MaximumRuns);
        Assert.assertArrayEquals(new long[] { 2, 3 }, second.RunSeeds);
    }
}
