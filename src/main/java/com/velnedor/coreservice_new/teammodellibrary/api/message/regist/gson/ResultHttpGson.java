package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

/**
 * The http object of the Regist reply. No field of it is read, so none is mapped.
 */
public class ResultHttpGson {
}
