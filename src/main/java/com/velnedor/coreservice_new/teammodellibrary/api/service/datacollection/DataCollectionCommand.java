/*
 * Defines a DataCollection call posted to /service whose request parameter is built from the
 * RequestConfig device id instead of being set by the caller. Each getParam call assembles a fresh
 * parameter with document type "IoT" and an empty extra-info object. Responses are parsed through
 * a TypeToken into the typed result wrapper.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson.DataCollectionParamGson;
import com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson.DataCollectionResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson.ParamDataGson;
import com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson.ParamExtraInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

public class DataCollectionCommand extends BaseApiCommand<DataCollectionParamGson, DataCollectionResultGson> {

	/**
	 * Kept so that getParam reads the device id when the request is built, not only at
	 * construction.
	 */
	private RequestConfig config;

	public DataCollectionCommand(Context context, RequestConfig config, CommonCallback<CommonResponseGson<DataCollectionResultGson>> callback) {
		super(context, config, callback);
		this.config = config;
	}

	@Override
	protected DataCollectionParamGson getParam() {
		// Built anew on every call, so nothing from an earlier request carries over.
		DataCollectionParamGson param = new DataCollectionParamGson();
		ParamDataGson paramData = new ParamDataGson();
		paramData.setDeviceId(this.config.getDeviceId());
		paramData.setDocumentType("IoT");

		param.setData(paramData);
		ParamExtraInfoGson extraInfo = new ParamExtraInfoGson();
		param.setExtraInfo(extraInfo);
		return param;
	}

	@Override
	protected List<Pair<String,String>> getExtraHeader(){
		return null;
	}
	
	@Override
	protected Type getResponseGsonType() {
		// The anonymous TypeToken subclass keeps the generic argument, so Gson sees
		// CommonResponseGson<DataCollectionResultGson> rather than an erased raw type.
		return new TypeToken<CommonResponseGson<DataCollectionResultGson>>() {}.getType();
	}

	@Override
	protected String getApiMethod() {
		return "DataCollection";
	}

	@Override
	protected String getApiUrl() {
		return "/service";
	}
}
