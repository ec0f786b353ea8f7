/*
 * Thread contract that adds a shutdown call taking an integer reason code.
 */
package com.velnedor.commonutils.commoninterface;

public interface BaseThread extends BaseThreadInterface{
	public void	shutdown(int reason);
}
