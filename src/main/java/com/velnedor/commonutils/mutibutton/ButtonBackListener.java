/*
 * Receives a tapped button's number, label and selection state.
 */
package com.velnedor.commonutils.mutibutton;

public interface ButtonBackListener {
	public abstract void onButtonBack( int backTag, String text,boolean isSelect);
}
