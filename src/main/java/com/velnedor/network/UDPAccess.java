/*
 * Opens a UDP socket on a given port and hands it to a UDPReceiverThread that posts received data
 * to the main-thread Handler. listenUDPData takes a Wi-Fi multicast lock, opens the socket with a
 * receive timeout, and starts the thread only if the socket opened. stopListenUDP stops the thread
 * and releases the lock, and cleanResources closes the socket. messageID records the outcome of
 * the last listen attempt.
 */
package com.velnedor.network;

import android.net.wifi.WifiManager;
import android.os.Handler;

import com.velnedor.network.interfacedef.UDPInterface;

import java.net.BindException;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPAccess implements UDPInterface{

	private	boolean	isDebugMode = false;
	
	private	WifiManager	wifiManager;
	
	// UDP port
	private	int UDPPort;

	private	UDPReceiverThread	receiverThread;
	/**
	 * Shared with the receiver thread, whose shutdown also closes it, so either stopListenUDP or
	 * cleanResources ends reception.
	 */
	private	DatagramSocket	UDPSocket;
	
	// delay in ms before listening for another UDP packet
	private	int	UDPListenDelay;						
	private	int	UDPReceiveTimeout;
	
	// Receive Wifi broadcast packet
	private	WifiManager.MulticastLock mlock;
	
	private Handler mainThreadHandler;
		
	// UDP service message id
	private	int	messageID = 58100;
	
	//----------------------------------------------
	// Constructor
	//----------------------------------------------
	public	UDPAccess (
		int UDPPort,
		int UDPListenDelay,
		int UDPReceiveTimeout,
		WifiManager wifiManager,
		Handler mainThreadHandler,
		boolean isDebug) {
		
		this.UDPPort = UDPPort;
		this.UDPListenDelay = UDPListenDelay;
		this.UDPReceiveTimeout = UDPReceiveTimeout;
		this.wifiManager = wifiManager;
		this.mainThreadHandler = mainThreadHandler;
		this.isDebugMode = isDebug;
	}
	
	/**
	 * Get UDP message ID
	 * @return int - UDP message ID
	 */
	public	int	getMessageID () {
		return	messageID;
	}
	
	public	void	listenUDPData () {
		try {
			// Listen Wifi broadcast packet
			enableReceiveBroadcast();
			
			UDPSocket = new DatagramSocket(UDPPort);
			// A receive now waits at most UDPReceiveTimeout ms before throwing, which the receiver
			// thread handles as a failed receive.
			UDPSocket.setSoTimeout(UDPReceiveTimeout);
			
		} 
		catch (BindException e) {
			UDPSocket = null;
			messageID = 58102;
			e.printStackTrace();
		}
		catch (SocketException e) {
			UDPSocket = null;
			messageID = 58101;
			e.printStackTrace();
		}
		catch (Exception e) {
			UDPSocket = null;
			messageID = 58101;
			e.printStackTrace();
		}
		
		// Null here means one of the catches ran, so no thread is started and the error id stays.
		if (UDPSocket != null) {
			receiverThread = new UDPReceiverThread (
					UDPSocket, 
					UDPListenDelay,
					mainThreadHandler);
			
			receiverThread.setDebug(isDebugMode);
			receiverThread.start();
			
			messageID = 58103;
		}
	}
	
	/**
	 * Stop listen UDP data
	 */
	public void stopListenUDP() {
		if (receiverThread != null) {
			receiverThread.shutdown();
		}
	
		receiverThread = null;
		// The lock is released whether or not the socket ever opened.
		disableReceiveBroadcast();
	}
	
	/**
	 * Clean resources
	 */
	public	void	cleanResources () {
		if (UDPSocket != null) {
			UDPSocket.close();
		}
		
		UDPSocket = null;
		
		if (receiverThread != null) {
			receiverThread.shutdown();
		}
		
		receiverThread = null;
	}	
	
	private	void	enableReceiveBroadcast () {
		// A fresh lock is created on each call, tagged with the simple class name "UDPAccess".
		mlock = wifiManager.createMulticastLock(getClass().getSimpleName());
		mlock.acquire();
	}
	
	private	void	disableReceiveBroadcast () {
		if (mlock != null) {
			mlock.release();
		}
		
		mlock = null;
	}
	
}
