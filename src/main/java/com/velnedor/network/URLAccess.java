/*
 * Parses a string into a URL. It reports the result through messageID and exceptionMessage for
 * MessageInterface callers.
 */
package com.velnedor.network;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.network.interfacedef.CommonNetworkInterface;

import java.net.MalformedURLException;
import java.net.URL;

public class URLAccess implements MessageInterface, CommonNetworkInterface{

	protected	int	messageID;
	protected	URL	url;
	protected	String exceptionMessage;
	
	//----------------------------
	// get message id
	//----------------------------
	@Override
	public	int	getMessageID () {
		return	messageID;
	}
	
	//------------------------------
	// get exception message
	//------------------------------
	@Override
	public	String	getExceptionMessage () {
		return	exceptionMessage;
	}
	
	//-------------------------------------------
	// Constructor
	//-------------------------------------------
	public	URLAccess () {
		
	}
	
	/**
	 * On a malformed spec, url stays null and messageID is 42001. The no-argument constructor
	 * leaves messageID at 0.
	 */
	public	URLAccess (String spec) {
		try {
			url = new URL(spec);
			
			messageID = 41001;
		} catch (MalformedURLException e) {
			messageID = 42001;
			exceptionMessage = e.getMessage();
		}
	}

}
