package com.velnedor.commonutils.utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class StringUtils {
	// Definition
	public static final String WINDOW_CR_CHARACTER = "\r";
	public static final String WINDOW_LF_CHARACTER = "\n";
	
	/**
	 * Trim window platform behaved '\r' or '\n'
	 * 
	 * @param cmdline
	 * @return
	 */
	public static String trimWindowNewlineChar(String cmdline) {
		int index = -1;
		
		// handle both \r and \n
		index = cmdline.indexOf(WINDOW_CR_CHARACTER);
		
		// Cuts at the first \r if there is one, otherwise at the first \n, and drops everything
		// after it. For example, "a\nb\rc" gives "a\nb". Null input throws NullPointerException.
		if (index != -1) {
			cmdline = cmdline.substring(0, index);
		} else {
			index = cmdline.indexOf(WINDOW_LF_CHARACTER);
			
			if (index != -1) {
				cmdline = cmdline.substring(0, index);
			}
		}
		
		return cmdline;
	}
	
	/**
	 * Get hex string of UTF-8 string input
	 * 
	 * @param strIn
	 * @return
	 */
	public static String getHexString(String strIn) {
		StringBuffer strOut = new StringBuffer();
		
		try {
			byte[] strByte = strIn.getBytes("UTF-8");
			int length = strByte.length;
			
			for (int i = 0; i < length; i++) {
				// Each byte prints as two unsigned hex digits, so 0xE4 prints "e4" and "\n" prints
				// "0a", and each value is followed by a space.
				strOut.append(String.format("%02x", strByte[i] & 0xff) + " ");
			}
		} catch (UnsupportedEncodingException e) {
			// Error handle
			e.printStackTrace();
		}
		
		return strOut.toString();
	}
	
	/**
	 * Replace localized text, keys are written as %@key@
	 * 
	 * @param src
	 * @param dict
	 * @return
	 */
	public static String replaceLocalize(String src, String[][] dict) {
		// "%@key@" is replaced by the value for key, and an unknown key is dropped. In "%%", the
		// first '%' is emitted and the second can still open a key. A trailing '%' or an
		// unterminated key is kept as is, and a lone '@' is copied as is.
		if ((src == null) || (src.length() < 1)) {
			return "";
		}
		
		if ((dict == null) || (dict.length < 1)) {
			return src;
		}
		
		char [] chars = src.toCharArray();
        StringBuffer output = new StringBuffer();
        StringBuffer tmp = null;
        boolean output_state = false;
        boolean tmp_state = false;
        
        Map<String, String> output_map = new HashMap<String, String>();
        
        for (String[] i : dict) {
            // With duplicate keys the first entry wins, and each row needs at least two elements.
            // For example, "Hi %@user@!" with {{"user","guest"}} gives "Hi guest!".
            if (!output_map.containsKey(i[0])) {
            	output_map.put (i[0], i[1]);
            }
        }

        for (char c : chars) {
            if (c == '@') {
                if (output_state) {
                    // "%@" starts a key
                    tmp = new StringBuffer();
                    output_state = false;
                    tmp_state = true;
                    continue;
                }
                
                if (tmp_state) {
                    // closing '@' ends the key
                    if (output_map.containsKey(tmp.toString())) {
                        output.append(output_map.get(tmp.toString()));
                    }
                    tmp = null;
                    tmp_state = false;
                    continue;
                }
            }
            
            if (tmp_state) {
                tmp.append(c);
            } else if (c == '%') {
                if (output_state) {
                    output.append('%');
                }
                output_state = true;
            } else {
                if (output_state) {
                    output.append('%');
                    output_state = false;
                }
                output.append(c);
            }
        }
        
        // A trailing '%' or an unterminated key is copied back as is.
        if (output_state) {
            output.append('%');
        }
        if (tmp_state) {
            output.append("%@").append(tmp);
        }
        
        src = output.toString();

        return src;
    }
}
