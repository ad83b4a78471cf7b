// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (with the url field of its
// Transport superclass), written from the app's calls in syscontains/Webservice.java.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * POSTs a SOAP 1.1 envelope to url and reads the reply into the envelope.
 */
public class HttpTransportSE {

	protected String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends envelope.bodyOut with the given SOAPAction; afterwards envelope.bodyIn holds the
	 * reply (a SoapFault if the server answered with a Fault). A reply with an HTTP error code
	 * is read from the error stream the same way.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.createRequestData();
		ServiceConnection connection = getServiceConnection();
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// No User-Agent header is set here, unlike ksoap2-android's call, which sends one naming
		// the library.
		connection.setRequestProperty("Connection", "close");
		connection.setRequestMethod("POST");
		connection.connect();
		InputStream is;
		try {
			OutputStream os = connection.openOutputStream();
			os.write(request);
			os.flush();
			os.close();
			try {
				is = connection.openInputStream();
			} catch (IOException e) {
				is = connection.getErrorStream();
				if (is == null) {
					throw e;
				}
			}
			try {
				envelope.parse(is);
			} finally {
				is.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	protected ServiceConnection getServiceConnection() throws IOException {
		return new ServiceConnectionSE(url, ServiceConnection.DEFAULT_TIMEOUT);
	}
}
