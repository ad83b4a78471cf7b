// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject, written from the app's calls
// (syscontains/Webservice.java, webinteface/ServiceInteface_UpdataVesion.java).
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element of a SOAP body: namespace, name and its properties (child elements) in order.
 * A property value is a String (text) or a nested SoapObject.
 */
public class SoapObject {

	protected String namespace;
	protected String name;
	ArrayList<String> propertyNames = new ArrayList<String>();
	ArrayList<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	public int getPropertyCount() {
		return propertyValues.size();
	}

	public Object getProperty(int index) {
		return propertyValues.get(index);
	}

	/**
	 * The first property with this name, or null if there is none.
	 */
	public Object getProperty(String name) {
		// A missing name gives null in this stub; ksoap2-android's getProperty(String) throws a
		// RuntimeException instead.
		int index = propertyNames.indexOf(name);
		return index < 0 ? null : propertyValues.get(index);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(name).append('{');
		for (int i = 0; i < propertyNames.size(); i++) {
			buf.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
		}
		return buf.append('}').toString();
	}
}
