/*
 * Forwards lifecycle hooks and game analytics events from the SDK's base handler to the Umeng game
 * agent. onInit must run before the tracking calls: it initializes Umeng, switches page collection
 * to manual, signs the profile in under the device's Umeng ID, and then lets the base class finish
 * and answer the callback. Pause and resume run the base behaviour first and then notify Umeng.
 */
package com.pritatec.sdk.umeng;

import android.text.TextUtils;

import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.utils.Action1;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UmengControlHandler extends BaseHandler {

    @Override
    public void onInit(Action1<Boolean> action) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(getContext());
        UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMGameAgent.onProfileSignIn(UMConfigure.getUMIDString(getContext()));
        super.onInit(action);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(getContext());
    }

    @Override
    public void eventTraceCustom(String id, String label) {
        // A null or empty label sends the bare event rather than one with an empty label.
        if (TextUtils.isEmpty(label)) {
            UMGameAgent.onEvent(getContext(), id);
        } else {
            UMGameAgent.onEvent(getContext(), id, label);
        }
    }

    @Override
    public void eventTraceCustom(String id, Map<String, String> param) {
        if (param == null) {
            UMGameAgent.onEvent(getContext(), id);
        } else {
            UMGameAgent.onEvent(getContext(), id, param);
        }
    }

    /**
     * Umeng level tracking is keyed on the level name alone.
     */
    @Override
    public void eventTraceLevelStart(String id, String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void eventTraceLevelEnd(String id, String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void eventTraceLevelFail(String id, String level) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void eventTracePlayerLevel(String name, String level) {
        // A level that does not parse, such as "abc" or null, is logged and reported as level 0.
        int levelValue = 0;
        try {
            levelValue = Integer.parseInt(level);
        } catch (Exception e) {
            MiliLog.e("eventTracePlayerLevel key:%s value:%s", name, level);
        }
        UMGameAgent.setPlayerLevel(levelValue);
    }

}
