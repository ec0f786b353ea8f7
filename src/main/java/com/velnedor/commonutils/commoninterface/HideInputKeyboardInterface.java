/*
 * Callback contract for components that can hide the on-screen keyboard.
 */
package com.velnedor.commonutils.commoninterface;

public interface HideInputKeyboardInterface {
	public void	hideInputKeyboard();
}
