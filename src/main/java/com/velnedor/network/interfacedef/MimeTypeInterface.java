/*
 * Lists PowerPoint MIME subtypes and the file extensions paired with each.
 */
package com.velnedor.network.interfacedef;

public interface MimeTypeInterface {

    // Microsoft PowerPoint相關
    public final static String MIMETYPE_MSPOWERPOINT = "mspowerpoint";
    public final static String MIMETYPE_MSPOWERPOINT_EXTENSION_A = "pot";
    public final static String MIMETYPE_MSPOWERPOINT_EXTENSION_B = "pps";
    public final static String MIMETYPE_MSPOWERPOINT_EXTENSION_C = "ppt";
    public final static String MIMETYPE_MSPOWERPOINT_EXTENSION_D = "ppz";
    public final static String MIMETYPE_VNDMSPOWERPOINT = "vnd.ms-powerpoint";
    /**
     * The extension ppt appears under both subtypes.
     */
    public final static String MIMETYPE_VNDMSPOWERPOINT_EXTENSION = "ppt";

}
