/*
 * Finds an address for this machine by walking its network interfaces in the order the platform
 * lists them. GetNetIp returns the first IPv4 address that isn't loopback.
 */
package cc.ezz.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取本机IP
 */
public class GetHostIp {

	/**
	 * 从本机网络接口中取第一个非回环的IPv4地址,没有则返回null
	 * @return
	 */
	public static String GetNetIp() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> addrs = intf.getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// IPv6 and loopback addresses are skipped, so a host with only loopback falls
					// through to null.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// The exception is only printed, and the caller gets null as if no address existed.
			e.printStackTrace();
		}
		return null;
	}
}
