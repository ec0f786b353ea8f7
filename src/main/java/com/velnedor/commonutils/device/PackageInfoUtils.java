package com.velnedor.commonutils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Query package info by given intent
 */
public class PackageInfoUtils {
	
	
	// Use PackageManager to query whether an activity can handle the intent
	public static boolean existIntentPackage(Intent intent, Context theContext)
	{		
		PackageManager manager = theContext.getPackageManager();
		// MATCH_DEFAULT_ONLY counts only activities with CATEGORY_DEFAULT, the ones startActivity
		// can resolve.
		List<ResolveInfo> infoList = manager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);        

		// True when at least one activity matches.
		if (infoList.size() > 0)
			return true;
		else
			return false;
	}
	
}
