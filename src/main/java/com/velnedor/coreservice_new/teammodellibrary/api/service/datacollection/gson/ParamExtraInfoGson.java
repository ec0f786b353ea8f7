/*
 * Extra-info section with no fields; an instance carries no data.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson;

public class ParamExtraInfoGson {
}
