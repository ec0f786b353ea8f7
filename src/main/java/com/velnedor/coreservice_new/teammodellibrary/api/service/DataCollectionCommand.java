/*
 * Defines a DataCollection call posted to the /service path, with a parameter object set by the
 * caller and a raw JSONObject as the result type instead of a Gson-mapped class. It passes true as
 * the fourth BaseApiCommand constructor argument and supplies no extra headers.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service;

import android.content.Context;

import androidx.core.util.Pair;

import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.service.gson.DataCollectionParamGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class DataCollectionCommand extends BaseApiCommand<DataCollectionParamGson, JSONObject> {

	/**
	 * Starts as an empty instance, so getParam returns a non-null object until setParam replaces
	 * it.
	 */
	private DataCollectionParamGson param = new DataCollectionParamGson();
	
	public DataCollectionCommand(Context context, RequestConfig config, CommonCallback<CommonResponseGson<JSONObject>> callback) {
		super(context, config, callback, true);
	}

	@Override
	protected DataCollectionParamGson getParam() {
		return param;
	}

	public void setParam(DataCollectionParamGson param) {
		this.param = param;
	}
	
	@Override
	protected Type getResponseGsonType() {
		return null;
	}

	@Override
	protected List<Pair<String,String>> getExtraHeader(){
		return null;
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
