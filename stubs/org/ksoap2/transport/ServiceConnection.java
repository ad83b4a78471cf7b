// Stand-in for ksoap2-android's org.ksoap2.transport.ServiceConnection, written from the app's
// calls (syscontains/Webservice.java overrides HttpTransportSE.getServiceConnection()).
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One HTTP exchange of HttpTransportSE.
 */
public interface ServiceConnection {

	int DEFAULT_TIMEOUT = 20000;

	void connect() throws IOException;

	void disconnect() throws IOException;

	void setRequestProperty(String key, String value) throws IOException;

	void setRequestMethod(String requestMethod) throws IOException;

	OutputStream openOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	InputStream getErrorStream();
}
