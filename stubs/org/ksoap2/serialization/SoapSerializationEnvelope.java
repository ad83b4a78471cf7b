// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (with the
// members it inherits from SoapEnvelope there), written from the app's calls in
// syscontains/Webservice.java. It writes bodyOut as a plain SOAP 1.1 envelope and reads the
// reply Body into bodyIn.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The first element of the reply Body: a SoapObject, or a SoapFault. */
	public Object bodyIn;
	/** The SoapObject to send. */
	public Object bodyOut;
	/** Kept as the caller sets it; the request is always written in UTF-8 without encoding attributes. */
	public String encodingStyle;
	/** Kept as the caller sets it; the request has one shape either way. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	/**
	 * &lt;soap:Envelope&gt;&lt;soap:Body&gt;&lt;n:METHOD xmlns:n="NS"&gt;&lt;prop&gt;text&lt;/prop&gt;...
	 */
	public byte[] createRequestData() throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		StringBuffer xml = new StringBuffer();
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		xml.append("<n:").append(body.getName()).append(" xmlns:n=\"")
				.append(escape(body.getNamespace())).append("\">");
		writeProperties(xml, body);
		xml.append("</n:").append(body.getName()).append(">");
		xml.append("</soap:Body></soap:Envelope>");
		return xml.toString().getBytes("UTF-8");
	}

	private static void writeProperties(StringBuffer xml, SoapObject object) {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			String name = object.propertyNames.get(i);
			Object value = object.propertyValues.get(i);
			// No xsi:type attribute is written on a property element here, while ksoap2-android
			// writes one unless implicitTypes is set.
			xml.append('<').append(name).append('>');
			if (value instanceof SoapObject) {
				writeProperties(xml, (SoapObject) value);
			} else if (value != null) {
				xml.append(escape(value.toString()));
			}
			xml.append("</").append(name).append('>');
		}
	}

	private static String escape(String text) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Reads a SOAP 1.1 reply: bodyIn becomes a SoapFault if the Body holds a Fault, otherwise
	 * the Body's first element as a SoapObject (child elements are properties by local name).
	 */
	public void parse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("cannot parse SOAP reply: " + e);
		}
		Element envelope = doc.getDocumentElement();
		if (!isEnv(envelope, "Envelope")) {
			throw new IOException("not a SOAP 1.1 Envelope: " + envelope.getNodeName());
		}
		Element body = firstElement(envelope);
		while (body != null && !isEnv(body, "Body")) {
			body = nextElement(body);
		}
		if (body == null) {
			throw new IOException("no SOAP Body");
		}
		Element first = firstElement(body);
		if (first == null) {
			bodyIn = null;
		} else if (isEnv(first, "Fault")) {
			bodyIn = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"),
					childText(first, "faultactor"));
		} else {
			bodyIn = read(first);
		}
	}

	private static boolean isEnv(Element e, String localName) {
		return ENV.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
	}

	private static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Element child = firstElement(element); child != null; child = nextElement(child)) {
			if (firstElement(child) != null) {
				object.addProperty(child.getLocalName(), read(child));
			} else {
				// Leaf text becomes a String in this stub, whereas ksoap2-android gives a
				// SoapPrimitive, so only toString() on such a value acts alike in both.
				object.addProperty(child.getLocalName(), child.getTextContent());
			}
		}
		return object;
	}

	private static String childText(Element element, String localName) {
		for (Element child = firstElement(element); child != null; child = nextElement(child)) {
			if (localName.equals(child.getLocalName())) {
				return child.getTextContent();
			}
		}
		return null;
	}

	private static Element firstElement(Node parent) {
		Node node = parent.getFirstChild();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static Element nextElement(Node previous) {
		Node node = previous.getNextSibling();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}
}
