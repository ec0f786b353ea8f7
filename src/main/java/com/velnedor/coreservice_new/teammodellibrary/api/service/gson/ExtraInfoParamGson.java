/*
 * Extra-info parameter type with no fields; instances carry no values.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.gson;

public class ExtraInfoParamGson {
}
