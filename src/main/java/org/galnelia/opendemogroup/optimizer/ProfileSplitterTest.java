package org.galnelia.opendemogroup.optimizer;

import org.junit.Assert;
import org.junit.Test;

public class ProfileSplitterTest {

    @Test
    public void linearize_Typical() {
        // arrange
        String input = "<xml>\r\n\t<element></element>\r\n</xml>";

        // act
        String actual = ProfileSplitter.linearize(input);

        // assert
        String expected = "<xml>&#0D;&#0A;&#09;<element></element>&#0D;&#0A;</xml>";
        Assert.assertEquals(expected, actual);
    }
}
