/*
 * Walks the device's network interfaces and their addresses to show or return non-loopback IPv4 or
 * IPv6 addresses, the network part of IPv4 addresses, and Wi-Fi status. The display methods write
 * into a TextView, either through UIHelper.appendTextView (one line each, scrolled into view) or
 * through TextView.append. getLocalInterfaceAddress picks one matching address, and
 * getLocalIPAddress turns it into text. The int type argument selects the address family through
 * the TYPE_INET_* constants. parseNetworkPrefix is pure string arithmetic on a dotted IPv4
 * address.
 */
package com.velnedor.commonutils.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

public class NetworkUtils {
	// Address type selectors
	public static final int TYPE_INET_ALL = 0;
	/**
	 * Only displayLocalIPAddress honours TYPE_INET_ALL, which it tests as literal 0. For that
	 * value, displayNetworkPrefix shows nothing and getLocalInterfaceAddress returns null.
	 */
	public static final int TYPE_INET_V4  = 1;
	public static final int TYPE_INET_V6  = 2;
	
	private static NetworkUtils utils = new NetworkUtils();
	
	/**
	 * Private constructor
	 */
	private NetworkUtils() {
		// Disable default constructor
	}
	
	/**
	 * Return the instance NetworkUtils
	 * 
	 * @return
	 */
	public static NetworkUtils getInstance() {
		return utils;
	}
	
	/**
	 * Display local IP address
	 * 
	 * @param type
	 * @param host
	 * @param newLine
	 */
	public static void displayLocalIPAddress(int type, TextView host, boolean newLine) {
		String inetName;
		
		try {
			for (Enumeration<NetworkInterface> networkInfo = NetworkInterface.getNetworkInterfaces(); networkInfo.hasMoreElements();) {
				NetworkInterface tmpNetworkInfo = networkInfo.nextElement();
				// Get interface name first
				inetName = tmpNetworkInfo.getName();
				
				for (Iterator<InterfaceAddress> it = tmpNetworkInfo.getInterfaceAddresses().iterator(); it.hasNext();) {
					InterfaceAddress tmpInterAddr = it.next();
					InetAddress inetAddr = tmpInterAddr.getAddress();
					
					if (!inetAddr.isLoopbackAddress()) {
						StringBuffer strBuffer = new StringBuffer();
						
						// Append interface name if required
						if (newLine == true) {
							strBuffer.append(inetName);
							strBuffer.append(": ");
						}
						
						// Append the host address
						strBuffer.append(inetAddr.getHostAddress());
						
						// An address is shown only when its class matches the requested family, or
						// when type is 0. For example, an IPv6 address requested with TYPE_INET_V4
						// falls through to the last branch and is dropped.
						if ((type == TYPE_INET_V4) && inetAddr instanceof Inet4Address) {
							UIHelper.appendTextView(strBuffer.toString(), host);
						} else if ((type == TYPE_INET_V6) && inetAddr instanceof Inet6Address) {
							UIHelper.appendTextView(strBuffer.toString(), host);
						} else {
							if (type == 0) {
								UIHelper.appendTextView(strBuffer.toString(), host);
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			// Any other failure reaches the second catch and is also reported as a line in the
			// TextView.
			UIHelper.appendTextView("Get network interfaces error! probably no INTERNET privilege", host);
			e.printStackTrace();
		} catch (Exception e) {
			UIHelper.appendTextView("Exception occurs!", host);
			e.printStackTrace();
		}
	}
	
	/**
	 * Display network prefix
	 * 
	 * @param type
	 * @param host
	 */
	public static void displayNetworkPrefix(int type, TextView host) {
		try {
			for (Enumeration<NetworkInterface> networkInfo = NetworkInterface .getNetworkInterfaces(); networkInfo.hasMoreElements();) {
				NetworkInterface tmpNetworkInfo = networkInfo.nextElement();
				
				for (Iterator<InterfaceAddress> it = tmpNetworkInfo.getInterfaceAddresses().iterator(); it.hasNext();) {
					InterfaceAddress tmpInterAddr = it.next();
					InetAddress inetAddr = tmpInterAddr.getAddress();
					short prefix = tmpInterAddr.getNetworkPrefixLength();
					
					if (!inetAddr.isLoopbackAddress()) {
						if ((type == TYPE_INET_V4) && inetAddr instanceof Inet4Address) {
							// TextView.append adds no newline, so consecutive entries run
							// together. IPv6 entries are shown as the full address, without a
							// prefix.
							host.append(parseNetworkPrefix(inetAddr.getHostAddress(), prefix));
							host.append("/" + prefix);
						}
						
						if ((type == TYPE_INET_V6) && inetAddr instanceof Inet6Address) {
							host.append(inetAddr.getHostAddress());
						}
					}
				}
			}
		} catch (SocketException e1) {
			UIHelper.appendTextView(e1.getMessage(), host);
			e1.printStackTrace();
		}
	}
	
	/**
	 * Parse network prefix
	 * 
	 * @param address
	 * @param prefix
	 * @return
	 */
	public static String parseNetworkPrefix(String address, int prefix) {
		// Precondition: address is a dotted IPv4 quad and prefix is between 0 and 32. A larger
		// prefix asks for a fifth token and throws.
		StringBuffer parseRawStr = new StringBuffer("");
		// i is the number of whole octets that are copied unchanged.
		int i = prefix / 8;
		int count = 0;
		
		StringTokenizer parser = new StringTokenizer(address, ".");
		for (; count < i; count++) {
			if (count != 0) {
				parseRawStr.append(".");
			}
			parseRawStr.append(parser.nextToken());
		}
		
		for (int j = i; j < 4; j++) {
			if (j != 0) {
				parseRawStr.append(".");
			}
			if (j == i && prefix % 8 != 0) {
				parseRawStr.append(Integer.parseInt(parser.nextToken()) & ((0xFF << (8 - prefix % 8)) & 0xFF));
			} else {
				parseRawStr.append("0");
			}
		}
		
		return parseRawStr.toString();
	}

	/**
	 * Get local interface address
	 * 
	 * @param type
	 * @return
	 */
	public static InterfaceAddress getLocalInterfaceAddress(int type) {
		// The loops keep overwriting this variable, so the last matching address in enumeration
		// order wins. It stays null if nothing matches.
		InterfaceAddress localInterfaceAddress = null;
		try {
			for (Enumeration<NetworkInterface> networkInfo = NetworkInterface.getNetworkInterfaces(); networkInfo.hasMoreElements();) {
				NetworkInterface tmpNetworkInfo = networkInfo.nextElement();
				
				for (Iterator<InterfaceAddress> it = tmpNetworkInfo.getInterfaceAddresses().iterator(); it.hasNext();) {
					InterfaceAddress tmpInterAddr = it.next();
					InetAddress inetAddr = tmpInterAddr.getAddress();
					
					if (!inetAddr.isLoopbackAddress()) {
						if ((type == TYPE_INET_V4) && inetAddr instanceof Inet4Address) {
							localInterfaceAddress = tmpInterAddr;
						}
						
						if ((type == TYPE_INET_V6) && inetAddr instanceof Inet6Address) {
							localInterfaceAddress = tmpInterAddr;
						}
					}
				}
			}
			
		} catch (SocketException e) {
			// A SocketException is only printed, and the method returns whatever was found so far,
			// usually null.
			e.printStackTrace();
		}
		
		return localInterfaceAddress;
	}

	public static String getLocalIPAddress(int type) {
		InterfaceAddress ifaceAddr = getLocalInterfaceAddress(type);
		// Stays "" when no address of the requested family exists.
		String host = "";
		
		if (ifaceAddr != null) {
			host = ifaceAddr.getAddress().getHostAddress();
		}
		
		return host;
	}
	
	public static void getWiFiStatus(Context context, TextView textView){
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	    // The MAC line is always added. The SSID and RSSI are added only while Wi-Fi is enabled.
	    UIHelper.appendTextView("MAC Address : " + wifiInfo.getMacAddress(), textView);
	    if(wifiManager.isWifiEnabled()){
	    	UIHelper.appendTextView("SSID : " + wifiInfo.getSSID() + " RSSI : " + wifiInfo.getRssi() + " dBm", textView);
	    }else{
	    	UIHelper.appendTextView("WiFi is disabled", textView);	    	
	    }
	}
	
	public static boolean checkWiFiEnabled(Context context){
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    return wifiManager.isWifiEnabled();
	}
}
