/*
 * Loads the ad-control configuration with fastjson: an array of events, each with an id and its
 * Option entries, plus free-form custom values. GetInstance reads a channel-specific JSON asset on
 * first use. updateNetConfig fetches a replacement on a background thread from a URL built from
 * the app's label, version and channel, and swaps the static instance when it succeeds. Both paths
 * then index events by id into optionMap, which getOptions and getIds read. A failed local load
 * yields an empty Config whose lookups return empty results.
 */
package com.pritatec.sdk.control;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.R;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.utils.Action1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mili config
 *
 */
public class Config {
	// #region static
	private static volatile Config mInstance = null;

	/**
	 * The first call reads the asset; after that the stored instance is returned until
	 * updateNetConfig replaces it.
	 */
	public static Config GetInstance(Context context) {
		if (mInstance == null) {
			mInstance = LoadLocalConfig(context);
		}
		return mInstance;
	}

	private static Config LoadLocalConfig(Context context) {
		InputStream is = null;
		try {
			// The asset name is built from a pattern and the channel resource string, so each
			// channel ships its own config file.
			String fileName = Utils.Format("control_config_{0}.json",
					Utils.GetResString(context, R.string.mili_log_channel_origin));
			is = context.getAssets().open(fileName);
			// The whole asset is read with one read call into a buffer sized by available().
			int len = is.available();
			byte[] buf = new byte[len];
			is.read(buf);

			String json = new String(buf, "utf8");
			Config config = JSON.parseObject(json, Config.class);
			// optionMap is not a JSON field, so it is rebuilt here; if two events share an id, the
			// later one's options win. If events is missing, the loop throws and the catch returns
			// an empty Config.
			config.optionMap = new HashMap<>();
			for (Event event : config.events) {
				config.optionMap.put(event.id, event.options);
			}
			MiliLog.d("mili-control-config-default[%s]:" + json, fileName);
			return config;
		} catch (Exception e) {
			MiliLog.e("config init local fail.", e);
			// The empty Config has null events and a null optionMap, and getOptions and getIds
			// both handle the null map.
			return new Config();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The callback runs on the new thread, not the UI thread. It gets true after the new config is
	 * installed, and false on any failure, with the previous instance left in place.
	 */
	public static void updateNetConfig(final Context context, final Action1<Boolean> callback) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String url = "";
				HttpURLConnection uc = null;
				try {
					String packageName = context.getPackageName();
					// 版本号
					PackageInfo pack = context.getPackageManager().getPackageInfo(
							packageName, 0);
					// The URL below uses this version cut at its last dot, so versionName 1.3.4
					// becomes 1.3. A version with no dot makes substring throw, which ends in the
					// catch with a false callback.
					String version = pack.versionName;
					// app名称
					ApplicationInfo info = context.getPackageManager()
							.getApplicationInfo(packageName,
									PackageManager.GET_META_DATA);
					String name = Utils.GetResString(context, info.labelRes);
					// 渠道
					String channel = Utils.GetResString(context,
							R.string.mili_log_channel_origin);
					// 组合地址
					url = Utils.Format(Utils.GetResString(context, R.string.mili_string_control_url),
							name, version.substring(0, version.lastIndexOf('.')),
							channel);

					URL feedUrl = new URL(url);
					uc = (HttpURLConnection) feedUrl.openConnection();

					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					InputStream inStream = uc.getInputStream();
					int len = 0;
					byte[] buf = new byte[4096];
					// Copies the response in 4 KB chunks until read reports end of stream.
					while ((len = inStream.read(buf)) > 0) {
						outStream.write(buf, 0, len);
					}
					inStream.close();
					String json = outStream.toString("utf8");
					MiliLog.i("mili-control-config:" + json);
					Config config = JSON.parseObject(json, Config.class);
					config.optionMap = new HashMap<>();
					for (Event event : config.events) {
						config.optionMap.put(event.id, event.options);
					}
					// optionMap is filled before this assignment, and mInstance is volatile, so
					// other threads see the complete config once it is swapped in.
					mInstance = config;
					if (callback != null) {
						callback.act(true);
					}
				} catch (Exception e) {
					// url is still empty here if the failure happened before the address was
					// built.
					MiliLog.e("config init url fail:" + url, e);

					if (callback != null) {
						callback.act(false);
					}
				} finally {
					if (uc != null) {
						uc.disconnect();
					}
				}
			}
		};
		new Thread(runnable).start();
	}

	// #endregion

	@JSONField
	public Event[] events;
	@JSONField
	public Map<String, Object> customs;
	private Map<String, Option[]> optionMap;
	private Option[] emptyOptions = new Option[0];

	/**
	 * Looks up key in customs; a missing key or null customs yields null. A nested JSON object is
	 * converted to clazz by fastjson; any other value is cast unchecked, so a type mismatch
	 * surfaces where the caller uses the result. If conversion throws, a fresh clazz from its
	 * no-arg constructor is returned, or null if that also fails.
	 */
	@SuppressWarnings({ "unchecked" })
	public <T> T getCustom(String key, Class<T> clazz) {
		try {
			Object obj = customs != null && customs.containsKey(key) ? customs
					.get(key) : null;

			if (JSONObject.class.isInstance(obj)) {
				return ((JSONObject) obj).toJavaObject(clazz);
			} else {
				return (T) obj;
			}
		} catch (Exception e) {
			try {
				return clazz.newInstance();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Unknown ids and a config whose map was never built both return the shared zero-length array.
	 */
	public Option[] getOptions(String id) {
		return optionMap != null && optionMap.containsKey(id) ? optionMap
				.get(id) : emptyOptions;
	}

	public List<String> getIds() {
		// Builds a new list on each call, so callers may modify it; the order follows the HashMap
		// and is unspecified.
		List<String> rtn = new ArrayList<String>();
		if (optionMap != null) {
			rtn.addAll(optionMap.keySet());
		}
		return rtn;
	}
}
