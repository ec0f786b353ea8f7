/*
 * Stores one device ID as a single line in the app-private file device.id and reads it back.
 * println adds a line separator and readLine strips it again, so saving "abc" and then loading
 * returns "abc".
 */
package com.velnedor.hita.ta.core;

import android.content.Context;

import com.velnedor.hita.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class DeviceInfoSynchronizer {	
	private Context context;
	
	private static final String DEVICE_ID_FILENAME = "device.id";
	
	public DeviceInfoSynchronizer(Context appContext) {
		context = appContext;
	}
	
	/**
	 * Returns null when the file is missing, unreadable or empty, and reads only the first line.
	 * Errors are logged and never thrown to the caller.
	 */
	public String loadDeviceIDFromFile() {
		String	line = null;
		BufferedReader reader = null;
		
		try{
			reader = new BufferedReader(new InputStreamReader(context.openFileInput(DEVICE_ID_FILENAME))); 
           	line = reader.readLine();
		}catch(FileNotFoundException ex){
			LogUtil.d("loadDeviceIDFromFile FileNotFoundException:" + LogUtil.convertExceptionToString(ex));
		}catch(IOException ex){
			LogUtil.d("loadDeviceIDFromFile IOException:" + LogUtil.convertExceptionToString(ex));
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
		
		return line;
	}
	
	public void saveDeviceIDToFile(String deviceID) {
		PrintWriter writer = null;
		
		try {
			// MODE_PRIVATE replaces any earlier content, so only the latest ID is kept.
			// PrintWriter keeps write errors to itself, so failures after the file is opened are
			// not logged.
			writer = new PrintWriter(context.openFileOutput(DEVICE_ID_FILENAME, Context.MODE_PRIVATE));
			writer.println(deviceID);
		} catch (FileNotFoundException e) {
			LogUtil.d("TA Control - saveDeviceIDToFile FileNotFoundException:" + LogUtil.convertExceptionToString(e));		
		}catch(Exception e){
			LogUtil.d("TA Control - saveDeviceIDToFile Exception:" + LogUtil.convertExceptionToString(e));			
		}
		finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
