/*
 * Runs a loop that receives UDP datagrams into a 1024-byte buffer, posts each result to a Handler,
 * then sleeps listenDelay ms. Every third pass it also posts message 89101. UDPAccess starts it.
 * shutdown raises the stop flag and closes the socket, which makes a blocked receive throw. The
 * loop exits only after that pass's sleep, then posts 82102.
 */
package com.velnedor.network;

import android.os.Handler;
import android.os.Message;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.network.interfacedef.UDPInterface;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UDPReceiverThread extends Thread implements UDPInterface {

	/**
	 * Written by shutdown on another thread and read by the loop, so it must be volatile to be
	 * seen.
	 */
	private	volatile	boolean	stop = false;
	private	boolean	isDebugMode = false;
	private	int	listenDelay = 2000;					// time to listen next packet
	private	DatagramSocket	UDPListener;
	private	DatagramPacket	UDPPacket;
	private	String	messageString;
	/**
	 * Datagrams longer than 1024 bytes are truncated to fit.
	 */
	private	byte[]	packetStream = new byte[1024];
	private	Message	msg;
	private	Handler threadHandler;
	private	int	statusID;
	private	long invalidCount = 0;
	
	//--------------------------
	// Constructor
	//--------------------------
	public UDPReceiverThread (
		DatagramSocket UDPListener, 
		int listenDelay, 
		Handler mainThreadHandler) {
		
		this.UDPListener = UDPListener;
		this.listenDelay = listenDelay;
		threadHandler = mainThreadHandler;
		UDPPacket = new DatagramPacket(packetStream, packetStream.length);
	}

	// set debug mode
	public	void	setDebug (boolean isDebugMode)
	{
		this.isDebugMode = isDebugMode;
	}
	
	@Override
	public	void	run () {
		messageString = "Start receiving UDP data ...";
		msg = threadHandler.obtainMessage(82101, messageString);
		threadHandler.sendMessage(msg);
		
		CommonLogger.log(getClass().getSimpleName(), messageString);
		
		while (true) {
			try {
				UDPListener.receive(UDPPacket);
				statusID = 58201;
				// Only the received bytes are decoded, with the platform charset. trim then drops
				// leading and trailing spaces and control characters.
				messageString = new String(packetStream, 0, UDPPacket.getLength());
				messageString = messageString.trim();
				
				if (isDebugMode) {
					CommonLogger.log(getClass().getSimpleName(), "Receive data length = " + UDPPacket.getLength());
				}
			} catch (IOException e) {
				statusID = 58202;
				messageString = "Receive UDP data fail or no data received!";
				
				if (isDebugMode) {
					CommonLogger.log(getClass().getSimpleName(), messageString);
				}
				
				e.printStackTrace();
				// The buffer and packet are rebuilt after any failure, including the timeout set
				// by UDPAccess.
				packetStream = new byte[1024];
				UDPPacket = null;
				UDPPacket = new DatagramPacket(packetStream, packetStream.length);
			}
			
			// send receive result to the handler
			if (statusID == 58201) {
				// Success carries statusID as arg1 and the text as obj. Failure, below, posts a
				// bare 82202.
				msg = threadHandler.obtainMessage(82201, statusID, 0, messageString);
				threadHandler.sendMessage(msg);
			}
			else if (statusID == 58202) {
				msg = threadHandler.obtainMessage(82202);
				threadHandler.sendMessage(msg);
			}
			
			// wait before listening for another UDP packet
			try {
				Thread.sleep(listenDelay);
			} catch (InterruptedException e) {}
			
			// send message to process invalid UDPPacket
			if (invalidCount == 2) {
				msg = threadHandler.obtainMessage(89101);
				threadHandler.sendMessage(msg);
				
				invalidCount = 0;
				
				if (isDebugMode) {
					CommonLogger.log(getClass().getSimpleName(), "Check invalid UDP data ...");
				}
			}
			else {
				invalidCount++;
			}
			
			// stop receiving UDP packet loop indicator
			if (stop) {
				break;
			}
		}
		
		messageString = "Stop receiving UDP data!";
		msg = threadHandler.obtainMessage(82102, messageString);
		threadHandler.sendMessage(msg);
		
		CommonLogger.log(getClass().getSimpleName(), messageString);
	}
	
	public	void	shutdown () {
		stop = true;
		cleanResources();
	}
	
	public	void	cleanResources () {
		UDPPacket = null;
		if (UDPListener != null) {	
			UDPListener.close();
		}
		
		UDPListener = null;
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Close UDP socket!");
		}
	}	

}
