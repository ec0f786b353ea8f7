package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

/**
 * The serviceUrl.ies object of the Regist reply. It is passed on to RegistCallback, but no field
 * of it is read, so none is mapped.
 */
public class ResultIESGson {
}
