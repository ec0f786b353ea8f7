/*
 * An empty class: it declares no fields, methods or constructors of its own.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson;

public class UserInfoReadParamExtraInfoGson {
}
