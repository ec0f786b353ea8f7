/*
 * Contract for showing text messages, with a Toast set beforehand for display.
 */
package com.velnedor.commonutils.commoninterface;

import android.widget.Toast;

public interface MessageDisplayInterface {

	public void setDisplayToast(Toast theToast);
	
	public void displayMessage(String theMessage);

}
