package com.velnedor.hiteach.metadata;

/**
 * One roster entry of HiTeach: its number and display name. Subclasses expose the two fields
 * under their own accessor names.
 */
public class RosterInfo {

	protected int id;
	protected String name;
	
}
