/*
 * Static helpers over the standard JAXP APIs: parse an XML string into a DOM Document, serialize a
 * Document back to a string, and run XPath queries relative to an element. None of them throw
 * checked exceptions. On failure they trip an assertion when assertions are enabled; otherwise
 * they print the stack trace and return null, so callers must be ready for null.
 */
package org.galnelia.opendemogroup.optimizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Xml {

	/**
	 * One XPath instance is created at class load and shared by both select methods.
	 */
	private static XPath   xpath = XPathFactory.newInstance().newXPath();
	public  static Node    selectSingleNode(Element node, String  expression) {
		Node result = null;
		// Reset clears any resolvers left from earlier use before each evaluation.
		xpath.reset();
		try {
		  // NODE returns the first match in document order, or null when nothing matches; the
		  // expression is evaluated relative to the given element.
		  result = (Node)xpath.evaluate(expression, node, XPathConstants.NODE);
		}
		catch (XPathExpressionException e) {
			assert(false): "XPathExpressionException";
			e.printStackTrace();
		}
		return result;
	}
	public  static NodeList selectNodes(Element node, String expression) {
		NodeList result = null;
		xpath.reset();
		try {
		  // NODESET returns all matches in document order, and an empty list when nothing matches.
		  result = (NodeList)xpath.evaluate(expression, node, XPathConstants.NODESET);
		}
		catch (XPathExpressionException e) {
			assert(false): "XPathExpressionException";
			e.printStackTrace();
		}
		return result;
	}
	public  static Document loadDocument(String xml) {
		Document result = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The string is encoded with the platform default charset before parsing.
			ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
			result = builder.parse(bais);
		} catch (SAXException e) {
			assert(false): "SAXException";
			e.printStackTrace();
		} catch (IOException e) {
			assert(false): "IOException";
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			assert(false): "ParserConfigurationException";
			e.printStackTrace();
		}
		return result;
	}
	public  static String saveDocument(Document doc){
		TransformerFactory tf = TransformerFactory.newInstance();
		String result = null;
		try {
			// 1000 is only the initial buffer capacity; the buffer grows as needed.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
			// A transformer created without a stylesheet copies the DOM unchanged to the output
			// stream.
			Transformer t = tf.newTransformer();
		    t.transform(new DOMSource(doc), new StreamResult(baos));
			result = baos.toString();
		} catch (TransformerConfigurationException e) {
			assert(false): "TransformerConfigurationException";
			e.printStackTrace();
		} catch (TransformerException e) {
			assert(false): "TransformerException";
			e.printStackTrace();
		}
		return result;
	}
}
