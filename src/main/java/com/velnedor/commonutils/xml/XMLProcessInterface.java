/*
 * Declares converting an activity's input data to XML, returned as a string or written to a named
 * file, with shared formatting and output-path constants.
 */
package com.velnedor.commonutils.xml;

import android.app.Activity;

public interface XMLProcessInterface {
    String XML_HEADER = "<?xml version=\"1.0\" ?>";
    String UTF8_ENCODING = "UTF-8";
    String INDENT_CHAR = "\n";
    String SUB_INDENT_CHAR = "\n\t";
    String DEFAULT_XML_OUTPUT_PATH = "/sdcard/Download/";

    String inputDataToXML(Activity activity);
    boolean inputDataToXML(Activity activity, String filename);
}
