/*
 * Fallback values for missing JSON fields (empty string, -1) and result codes saying whether an
 * object or array parse succeeded.
 */
package com.velnedor.commonutils.commoninterface;

public interface JSONInterface {
	// Strings
	public static final String JSON_EMPTY_STRING			= "";
	
	// Numerics
	public static final int	   JSON_NONE_INT				= -1;
	public static final float  JSON_NONE_FLOAT				= -1;
	
	// Messages
	public static final int	   JSON_PARSE_SUCCESS 			= 63801;
	public static final int	   JSON_OBJ_PARSE_ERROR 		= 63802;
	public static final int	   JSON_ARRAY_PARSE_ERROR 		= 63803;
	
}
