package org.galnelia.opendemogroup.optimizer;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlTest {
    private Document doc;

    /**
     * Runs before each test so that every test gets a freshly parsed document. The comment nodes
     * and the empty second recipe check that non-element content and missing children do not
     * disturb selection.
     */
    @Before
    public void loadXml() {
        doc = Xml.loadDocument(
			"<recipes>"+
			"<recipe title=\"Blueberry muffins\">" +
			"<!-- Don't try this at home," +
			"I just made this recipe up for testing purposes! -->"+
			"<ingredients>"+
			"<ingredient type=\"wet\" name=\"blueberries\" cups=\"1\" />"+
			"<ingredient type=\"wet\" name=\"milk\" cups=\"0.5\" />"+
			"<ingredient type=\"wet\" name=\"eggs\" units=\"1\" />"+
			"<ingredient type=\"dry\" name=\"flour\" cups=\"1\" />"+
			"<ingredient type=\"dry\" name=\"sugar\" cups=\"0.25\" />"+
			"<ingredient type=\"dry\" name=\"baking powder\" tableSpoons=\"1\" />"+
			"</ingredients>"+
			"<instructions>"+
			"<instruction type=\"preparation\">"+
			"Pre-heat oven to 350F"+
			"</instruction>"+
			"<instruction type=\"preparation\">"+
			"Retrieve all the ingredients from their storage"+
			"</instruction>"+
			"<instruction type=\"mix\">"+
			"All the wet ingredients together"+
			"</instruction>"+
			"<instruction type=\"mix\">"+
			"All the dry ingredients together"+
			"</instruction>"+
			"<instruction type=\"mix\">"+
			"The wet ingredients together with the dry ingredients"+
			"</instruction>"+
			"<instruction type=\"pour\">"+
			"Dispense the batter into a muffin pan"+
			"</instruction>"+
			"<instruction type=\"bake\">"+
			"Bake for 30 minutes or until a toothpick does not accumulate batter when pricking muffins"+
			"</instruction>"+
			"</instructions>"+
			"</recipe>"+
			"<recipe title=\"Strawberry muffins\">"+
			"<!-- TODO: add content here -->"+
			"</recipe>"+
		"</recipes>"
		);
    }

    /**
     * When an expression selects a single child element, a Node object from the document is returned.
     */
    @Test
    public void selectSingleNode_SelectChildElement() {
        // Given an element in the document
        Element rootNode = doc.getDocumentElement();
        // When that element is selected for processing
        String expression = "recipe[@title='Strawberry muffins']";
        // The expression is relative to the root, so no leading slash is used.
        Node actual = Xml.selectSingleNode(rootNode, expression);
        // Then the Node corresponding to the selected element is returned
        Assert.assertEquals("recipe", actual.getNodeName());
        Assert.assertEquals(Node.ELEMENT_NODE, actual.getNodeType());
        // When the attributes list is retrieved for the Node
        NamedNodeMap attributes = actual.getAttributes();
        // Then it contains the attribute nodes
        Node titleNode = attributes.getNamedItem("title");
        // Attributes come back as ATTRIBUTE_NODE entries whose value is the attribute text.
        Assert.assertEquals("title", titleNode.getNodeName());
        Assert.assertEquals(Node.ATTRIBUTE_NODE, titleNode.getNodeType());
        Assert.assertEquals("Strawberry muffins", titleNode.getNodeValue());
    }

    /**
     * When an expression selects a single descendent element, a Node object from the document is returned.
     */
    @Test
    public void selectSingleNode_SelectDescendentElement() {
        // Given an element in the document
        Element rootNode = doc.getDocumentElement();
        // When that element is selected for processing
        String expression = "recipe[@title='Blueberry muffins']/instructions/instruction[@type='pour']";
        // A path through several levels selects a descendant. Only one instruction has type
        // 'pour', so the first match is unambiguous.
        Node actual = Xml.selectSingleNode(rootNode, expression);
        // Then the Node corresponding to the selected element is returned
        Assert.assertEquals("instruction", actual.getNodeName());
        Assert.assertEquals(Node.ELEMENT_NODE, actual.getNodeType());
        // And its inner text is included
        Assert.assertEquals("Dispense the batter into a muffin pan", actual.getTextContent());
    }

    /**
     * When an expression selects several descendent elements, a NodeList object from the document is returned.
     */
    @Test
    public void selectNodes_SelectDescendentElements() {
        // Given an element in the document
        Element rootNode = doc.getDocumentElement();
        // When that element is selected for processing
        String expression = "recipe[@title='Blueberry muffins']/ingredients/ingredient[@type='dry']";
        // Only the first recipe has ingredients, so exactly three dry ones match.
        NodeList actual = Xml.selectNodes(rootNode, expression);
        // Then a NodeList consisting of three Nodes corresponding to the selected elements is returned
        String[] names = {"flour", "sugar", "baking powder"};
        Assert.assertEquals(names.length, actual.getLength());
        for (int i=0; i<names.length; i++) {
            // The list keeps document order, so the names are compared position by position.
            Assert.assertEquals(names[i], actual.item(i).getAttributes().getNamedItem("name").getTextContent());
        }
    }
}
