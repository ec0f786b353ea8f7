/*
 * Registers the device with the server and caches the reply, then looks up stations by name.
 * regist passes TeammodelRequestConfig and a callback to RegistCommandUtil. On success it stores
 * the device token, the account and sokrates URLs, and every returned station as JSON. It lets the
 * station for the device's country replace those URLs and then reports success. The lookup methods
 * read a station list from PreferencesUtil and never contact the server.
 */
package com.velnedor.hita.teammodel;

import android.content.Context;

import com.google.gson.Gson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.RegistCommandUtil;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.MqttConnectInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultIESGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultStationGson;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistDeviceUtil {
	private static RegistDeviceUtil instance;

	private RegistDeviceUtil(){

	}

	public static RegistDeviceUtil getInstance(){
		if(instance == null){
			instance = new RegistDeviceUtil();
		}

		return instance;
	}

	public static final String STATION_NAME_DEFAULT = "default";
	private static final String CHINA_STATION = "china";
	private static final String GLOBAL_STATION = "global";

	public void regist(final Context context, final Callback callback) {
		final RegistCommandUtil.RegistCallback registCallback = new RegistCommandUtil.RegistCallback() {
			@Override
			public void callback(String deviceToken, String apiServerUrl, String accountServerUrl, String sokratesServerUrl
					, ResultIESGson resultIES, List<MqttConnectInfoGson.ConnectInfoBean> connectInfo, List<ResultStationGson> stationList) {
				PreferencesUtil.getInstance().setTeammodelDeviceToken(deviceToken);
				PreferencesUtil.getInstance().setTeammodelServerUrlAccount(accountServerUrl);
				PreferencesUtil.getInstance().setTeammodelServerUrlSokrates(sokratesServerUrl);
				JSONObject jsonObject;
				// Because this is a set, stations that serialize to identical JSON are kept once
				// and their order is lost.
				HashSet<String> prefKeyTeammodelApiJsonStringSet = new HashSet<>();
				for(ResultStationGson gson : stationList){
					try {
						jsonObject = new JSONObject(new Gson().toJson(gson, ResultStationGson.class));
						prefKeyTeammodelApiJsonStringSet.add(jsonObject.toString());

						// the station matching the device's country overrides the account and sokrates urls
						if(Locale.getDefault().getCountry().equals("CN") && gson.getName().equals(RegistDeviceUtil.CHINA_STATION)
								|| !Locale.getDefault().getCountry().equals("CN") && gson.getName().equals(RegistDeviceUtil.GLOBAL_STATION)){
							// The condition groups as (CN and china) or (not CN and global). With
							// country "CN" only a station named "china" matches, and with "US"
							// only "global" matches. If several stations match, the last one wins
							// because each match overwrites the URLs.
							PreferencesUtil.getInstance().setTeammodelServerUrlAccount(gson.getAccount());
							PreferencesUtil.getInstance().setTeammodelServerUrlSokrates(gson.getSokrates());
						}

					} catch (JSONException e) {
						// A station whose JSON fails to parse is left out of the set and cannot
						// override the URLs, and the loop continues.
						e.printStackTrace();
					}
				}
				PreferencesUtil.getInstance().setPrefKeyTeammodelApiJsonStringSet(prefKeyTeammodelApiJsonStringSet);

				// Reached only after every preference write above has finished.
				callback.onSuccess();
			}

			@Override
			public void onFailed(int failFlag, String failMessage) {
				// Passes the failure through unchanged; this path writes nothing to preferences.
				callback.onFailed(failFlag, failMessage);
			}
		};
		TeammodelRequestConfig mConfig = TeammodelRequestConfig.getInstance();
		RegistCommandUtil.getInstance().executeRegistDevice(context, mConfig, registCallback);
	}

	public interface Callback {
		void onSuccess();
		void onFailed(int failFlag, String failMessage);
	}
	/**
	 * Prefers the station named "default", then the first station in the list, then null. For
	 * example, a list [global, china] with no "default" entry returns global.
	 */
	public ResultStationGson getDefaultStation(){
		ResultStationGson resultStationGson = getStation(STATION_NAME_DEFAULT);
		if(resultStationGson != null){
			return resultStationGson;
		}else{
			List<ResultStationGson> stationList = PreferencesUtil.getInstance().getTeammodelServerList();
			if(stationList != null && stationList.size() > 0){
				return stationList.get(0);
			}else{
				return null;
			}
		}

	}
	/**
	 * A null or empty name returns null before preferences are read. Otherwise the first station
	 * whose name matches exactly, including case, is returned.
	 */
	public ResultStationGson getStation(String station) {
		if (station == null || station.isEmpty())
			return null;
		List<ResultStationGson> stationList = PreferencesUtil.getInstance().getTeammodelServerList();
		if(stationList != null && stationList.size() > 0){
			for(ResultStationGson gson : stationList){
				if(station.equals(gson.getName())){
					return gson;
				}
			}
		}
		return null;
	}
}
