// Stand-in for ksoap2-android's org.ksoap2.SoapFault, written from the app's calls
// (syscontains/Webservice.java only tests envelope.bodyIn instanceof SoapFault).
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault read from a reply Body.
 */
public class SoapFault extends IOException {

	public String faultcode;
	public String faultstring;
	public String faultactor;

	public SoapFault(String faultcode, String faultstring, String faultactor) {
		this.faultcode = faultcode;
		this.faultstring = faultstring;
		this.faultactor = faultactor;
	}

	public String getMessage() {
		return faultstring;
	}

	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
				+ "' faultactor: '" + faultactor + "'";
	}
}
