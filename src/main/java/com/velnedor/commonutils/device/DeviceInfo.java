/*
 * Gathers device facts from android.os.Build, the Java runtime, the camera API and helper classes,
 * and logs them through CommonLogger. reportFullDeviceInfo chains them in order: caller text, CPU
 * and build, RAM, screen, then external storage via StorageInfoUtils. The Build and runtime fields
 * are static and set once when the class loads.
 */
package com.velnedor.commonutils.device;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.DisplayMetrics;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide device info API and can be used to report.
 */

public class DeviceInfo {		
	// Constant device simple info
	public static final int cpuNumber				= Runtime.getRuntime().availableProcessors();
	public static final String DEVICE_MODEL			= android.os.Build.MODEL;
	public static final String OS_VERSION			= android.os.Build.VERSION.RELEASE;
	public static final String DEVICE_BUILD_ID		= android.os.Build.ID;		
	public static final String DEVICE_BUILD_DISPLAY	= android.os.Build.DISPLAY;
	public static final int	   SDK_LEVEL			= android.os.Build.VERSION.SDK_INT;
	

	/*
	 *  Report device CPU core and info 
	 */
	public static void reportDeviceCPUInfo()
	{
		CommonLogger.log("Device "+DEVICE_MODEL+" OS Android "+OS_VERSION+" CPU "+cpuNumber+" core Build "+DEVICE_BUILD_DISPLAY);
	}
	
	
	/*
	 *  Report full device info 
	 */
	@SuppressWarnings("deprecation")
	public static void reportFullDeviceInfo(String title, String content, Point outSize, DisplayMetrics outMetrics, Context ctx)
	{
		CommonLogger.log(title+" "+content);
			
		// CPU info 
		reportDeviceCPUInfo();
		
		// RAM info
		int deviceTotalMem 	= SystemInfoUtils.getDeviceTotalMemory();
		// maxMemory is in bytes; the log divides by 1024*1024, so 268435456 bytes shows as 256 MB.
		int appMaxMem 		= (int) Runtime.getRuntime().maxMemory();
		// avail is max minus the used figure, both already in MB, e.g. max 256 and used 40 log
		// avail 216.
		CommonLogger.log("Device total Memory (MB) = "+deviceTotalMem+
				" App Memory (MB) max = "+appMaxMem/(1024*1024)+
				" used = "+(int) Runtime.getRuntime().totalMemory()/(1024*1024)+
				" avail = "+((appMaxMem/(1024*1024)) - ((int) Runtime.getRuntime().totalMemory()/(1024*1024))));	        

		// Screen info  
		Point p = UIHelper.getCurrentDisplayDimension(ctx);
		// Fills the caller's outMetrics in place, so the densityDpi logged next comes from this
		// call.
		UIHelper.getDisplayMetrics(ctx, outMetrics);
		CommonLogger.log("Device Screen Width/Height = "+p.x+"/"+p.y+" Density DPI = "+outMetrics.densityDpi);
		
		//Storage info
		StorageInfoUtils.reportPrimaryExternalStorageInfo();

	}

	
	// Get camera number
	public static int getNumberOfCamera() {

    	return android.hardware.Camera.getNumberOfCameras(); 

    }
	
	// Get camera info
	public static List<CameraInfo> getCameraInfo() {

		int numberOfCamera = Camera.getNumberOfCameras();
		List<CameraInfo> theCameraInfos = new ArrayList<CameraInfo>();
		
		// Iterate to get each camera info
		for (int i = 0; i < numberOfCamera; i++) {
			// A new CameraInfo is needed for each index because getCameraInfo fills the object it
			// is given; reusing one would make every list entry hold the last camera's data.
			CameraInfo theInfo = new CameraInfo();
			Camera.getCameraInfo(i, theInfo);
			theCameraInfos.add(theInfo);
		}		
		
    	// The list is empty when the device reports no cameras.
    	return theCameraInfos; 

    }
}
