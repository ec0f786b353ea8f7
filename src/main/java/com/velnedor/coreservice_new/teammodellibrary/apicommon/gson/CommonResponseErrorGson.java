/*
 * Gson target for an error reply: integer code, message text, untyped data.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.gson;

public class CommonResponseErrorGson {

    private Integer code;
    private String message;
    private Object data;

}
