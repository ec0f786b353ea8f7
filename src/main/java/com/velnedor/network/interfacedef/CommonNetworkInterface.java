/*
 * Shared constants for assembling HTTP requests by hand: URL pieces, query separators, method
 * names, header names and values, and the markers of a multipart/form-data body. A few integer
 * error codes are included as well.
 */
package com.velnedor.network.interfacedef;

public interface CommonNetworkInterface {

    // Network
    public static final String HTTP_PROTOCOL = "http://";
    public static final String HTTPS_PROTOCOL = "https://";
    public static final String URL_SECTION_SEPERATOR = "/";
    public static final String SERVICE_PORT_SEPERATOR = ":";
    public static final String PARAMETER_LIST_STARTER = "?";
    public static final String FORM_VALUE_SEPERATOR = "=";
    public static final String FORM_PARAMETER_SEPERATOR = "&";
    /**
     * Shares its name with WebSocketAccess.URL_FORMAT_ERROR but has a different value (42001
     * versus 56003), so check which constant a status code is compared with.
     */
    public static final int URL_FORMAT_ERROR = 42001;
    public static final int IMAGE_DECODE_ERROR = 42002;

    /**
     * Header lines and multipart part lines end with CRLF; a boundary line is "--" plus the
     * boundary, and the final boundary also ends with "--".
     */
    public static final String END_OF_LINE = "\r\n";
    public static final String MULTI_PART_END_MARK = "--";
    public static final String HTML_TAG_PREFIX = "<HTML>";

    /**
     * Generic binary type, for file parts whose type is not known.
     */
    public static final String DEFAULT_FILE_CONTENT_TYPE = "application/octet-stream";

    // HTTP握手協定之固定字串定義
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_PUT = "PUT";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * A header is its name, ": ", then its value; for a multipart body the value continues with ";
     * boundary=" and the boundary string.
     */
    public static final String HEADER_CONTENT_TYPE_SEPERATOR = ": ";
    public static final String MULTI_PART_FORM_DATA_TYPE = "multipart/form-data";
    public static final String HEADER_MULTI_PART_DISPOSITION = "Content-Disposition: form-data";
    public static final String HEADER_MULTI_PART_BOUNDARY = "boundary";
    public static final String HEADER_MULTI_PART_FILENAME = "filename";
    public static final String HEADER_MULTI_PART_NAME = "name";
    public static final String HEADER_FIELD_SEPERATOR = "; ";   // 半型字
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_CONNECTION = "Connection";
    public static final String HEADER_CONNECTION_KEEP_ALIVE = "keep-alive";

    // Network Connectivity Service
    public final static int NO_NETWORK_SERVICE_ERROR = 52201;

}
