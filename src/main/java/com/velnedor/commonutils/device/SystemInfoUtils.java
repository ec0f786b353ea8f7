package com.velnedor.commonutils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.velnedor.commonutils.utils.CommonLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

/**
 *Provide info API of system memory and can be used to report.
 */
public class SystemInfoUtils {
	
	// Heap size memory bottom limits for Full HD and HD
	public static final int FULL_HD_HEAP_BOTTOM_LIMIT = 64;
	/**
	 * Values are MB, compared with getAppHeapMemorySize.
	 */
	public static final int HD_HEAP_BOTTOM_LIMIT      = 48;
	
	// Get device total memory (MB)
	public static int getDeviceTotalMemory() {

    long localTotalMemory = 0;
    RandomAccessFile reader = null;
    String str;

    try {

      // The first line of /proc/meminfo is "MemTotal: <n> kB".
      reader = new RandomAccessFile("/proc/meminfo", "r");
      str = reader.readLine();

      StringTokenizer localStringTokenizer = new StringTokenizer(str, " ");
      // Skip the "MemTotal:" label.
      localStringTokenizer.nextToken(); // bypass the first
      // Value is in kB; on any IOException it stays 0 and the method returns 0.
      localTotalMemory = Integer.parseInt(localStringTokenizer.nextToken());  // get the second.

    } catch (FileNotFoundException e) {
      e.printStackTrace();

    } catch (IOException e) {
      e.printStackTrace();

    } finally {

      // The file is closed on success and on failure.
      try {
        if (reader != null) {
          reader.close();
        }

      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // kB to MB, e.g. 2,048,000 kB gives 2000 MB.
    return (int) localTotalMemory / 1024;
	}
	
	// Report memory usage without tag and message prefix
	public static void reportMemoryUsage() {	

		// A null tag makes the report use the logger's default tag.
		reportMemoryUsage(null, "");
	}
	
	// Report memory usage with message prefix
	public static void reportMemoryUsage(String prefix) {	

		reportMemoryUsage(null, prefix);
	}
	
	// Report memory usage with tag and message prefix
	public static void reportMemoryUsage(String tag, String prefix) {	

		// Max is the heap limit; used is the heap currently reserved, not live objects.
		int appMaxMem 	= (int) Runtime.getRuntime().maxMemory()/(1024*1024);
		int appUsedMem 	= (int) Runtime.getRuntime().totalMemory()/(1024*1024);

		StringBuffer theBuffer = new StringBuffer();
		theBuffer.append(prefix);
		theBuffer.append("App Memory (MB) max = ");
		theBuffer.append(appMaxMem);
		theBuffer.append(" used ");
		theBuffer.append(appUsedMem);
		
		if (tag != null)
		{
			CommonLogger.log(tag, theBuffer.toString());			
		}
		else
		{
			CommonLogger.log(theBuffer.toString());
			
		}
	}
	
	// Get app heap memory size in MB
	public static int getAppHeapMemorySize() {	

		return (int) Runtime.getRuntime().maxMemory()/(1024*1024);
	}
	
	// Get app used memory in MB
	public static int getAppUsedMemorySize() {	

		return (int) Runtime.getRuntime().totalMemory()/(1024*1024);
	}
	
	// Get app memory class in MB
	// This is an approximate limit on the amount of memory
	// applications can allocate.
	public static int getAppMemoryClassSize(Activity theActivity) {	
		ActivityManager manager = (ActivityManager) theActivity.getSystemService(Context.ACTIVITY_SERVICE); 
		// -1 means no ActivityManager was returned.
		if (manager != null)
			return manager.getMemoryClass();
		else
			return -1;
	}
	
	
	// Detect that target device is low heap size
	public static boolean detectLowHeapSize()
	{
		// A heap of exactly 48 MB still counts as low.
		if (getAppHeapMemorySize() <= HD_HEAP_BOTTOM_LIMIT)
			return true;
		else
			return false;
		
	}
}
