/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson;

public class TEAMModelIdBoundParamExtraInfoGson {
}
