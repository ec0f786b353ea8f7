/*
 * Reads primary external storage capacity with StatFs on the path from Environment and reports it
 * in whole megabytes, either logged under the StorageInfoUtils tag or returned to the caller. The
 * free-space report calls the free-space getter. The getter and the full report compute megabytes
 * the same way.
 */
package com.velnedor.commonutils.device;

import android.os.Environment;
import android.os.StatFs;

import com.velnedor.commonutils.utils.CommonLogger;

/**
 * Provide storage info API and can be used to report.
 */

public class StorageInfoUtils {
	final static String TAG = "StorageInfoUtils";
	public static final int MB_SIZE             = 1024 * 1024;
	
	/*----------------------------------------------------------------------
	 * Report storage info
	 *---------------------------------------------------------------------*/
	// Report primary external storage info
	public static void reportPrimaryExternalStorageInfo()
	{
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (path != null)
		{
			CommonLogger.log(TAG, "Primary External storage path = "+path);
			StatFs statFs = new StatFs(path);
			// Bytes are block count times block size, cut down to whole MB by MB_SIZE, e.g.
			// 2,560,000 blocks of 4096 bytes give 10,485,760,000 bytes, or 10000 MB.
			long blockSize = statFs.getBlockSize();
			CommonLogger.log(TAG, "Primary External storage total/free space(MB) = "+
						statFs.getBlockCount()*blockSize/MB_SIZE+"/"+
						statFs.getFreeBlocks()*blockSize/MB_SIZE);	
		}
		else
		{
			CommonLogger.log(TAG, "Primary External storage path is null!"); 			
		}
			
	}

	// Report primary external storage free space (MB)
	public static void reportPrimaryExternalStorageFreeSpace()
	{
		CommonLogger.log(TAG, "External storage free spaces(MB) = "+getPrimaryExternalStorageFreeSpace());			
	}
	
	// Get primary external storage free space (MB)
	public static long getPrimaryExternalStorageFreeSpace()
	{
		
		// -1 remains when the path check fails, which keeps it apart from a real reading of 0 MB.
		long freeSpace = -1;
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (path != null)
		{
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSize();
			freeSpace = statFs.getFreeBlocks()*blockSize/MB_SIZE;	
		}
		
		return freeSpace;
	}
}
