/*
 * The three states each OperationStage control can hold: enable, disable or hide.
 */
package com.velnedor.hita.ta.meta;

public enum EStage {
	ENABLE,
	DISABLE,
	HIDE
	
}
