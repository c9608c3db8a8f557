/*
 * Default IHandler implementation: lifecycle hooks do nothing, permission lists are empty, ad
 * events answer UNDEFINED, kit events answer true and trace events only log. Subclasses override
 * the events they support. The native banner, native insert and video events delegate to
 * eventAdBanner or eventAdInsert, so overriding those two also covers the others. The activity
 * comes from the static MiliControl.context. The banner container is inflated on the first
 * getAdBannerView call and cached after that.
 */
package com.pritatec.sdk.control;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.R;
import com.pritatec.sdk.utils.Action1;

import java.util.Map;

public class BaseHandler implements IHandler {

    /**
     * Cached banner container; null until getAdBannerView first finds it.
     */
    private ViewGroup adBannerView = null;
    /**
     * Layout name looked up in the host app's resources first, so an app can supply its own banner
     * root layout. The field is public and not final, so it can be reassigned before the first
     * lookup.
     */
    public static String LAYOUT_BANNER_ROOT = "mili_layout_banner_root";

    // #region sdk control view
    protected ViewGroup getAdBannerView() {
        if (adBannerView == null) {
            ViewGroup decorView = (ViewGroup) getContext().getWindow()
                    .getDecorView();
            ViewGroup root = decorView
                    .findViewById(android.R.id.content);
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // getIdentifier returns 0 when the app has no layout with that name, and the next line
            // then falls back to the library's own layout.
            int rootLayoutId = getContext().getResources().getIdentifier(
                    LAYOUT_BANNER_ROOT, "layout", getContext().getPackageName());
            // Passing root as the parent attaches the inflated layout to the activity's content
            // view.
            inflater.inflate(rootLayoutId > 0 ? rootLayoutId : R.layout.mili_layout_banner_root,
                    root);

            // find get banner view
            adBannerView = getContext().findViewById(
                    R.id.mili_banner_root);
        }
        return adBannerView;
    }

    // #endregion

    protected Activity getContext() {
        // Every view operation in this class depends on MiliControl.context being set to the
        // current activity.
        return MiliControl.context;
    }

    // #region lifecircle

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onInit(Action1<Boolean> callback) {
        // Reports success at once. An override must still invoke the callback, as
        // AdmobControlHandler does by calling super.onInit last.
        callback.act(true);
    }

    @Override
    public String[] getRequestPermissions() {
        return new String[0];
    }

    @Override
    public String[] getCheckPermissions() {
        return new String[0];
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    // #endregion

    // #region ad

    @Override
    public void eventAdSplash(Option option, Action1<AdResult> callback) {
        // UNDEFINED tells the caller this handler did not show a splash ad.
        callback.act(AdResult.UNDEFINED);
    }

    @Override
    public void eventAdBanner(Option option, Action1<AdResult> callback) {
        // if you handle this show code,please call positive action.
        callback.act(AdResult.UNDEFINED);
    }

    @Override
    public void eventAdNativeBanner(Option option, Action1<AdResult> callback) {
        eventAdBanner(option, callback);
    }

    @Override
    public void eventAdInsert(Option option, Action1<AdResult> callback) {
        // if you handle this show code,please call positive action.
        callback.act(AdResult.UNDEFINED);
    }

    @Override
    public void eventAdNativeInsert(Option option, Action1<AdResult> callback) {
        eventAdInsert(option, callback);
    }

    @Override
    public void eventAdVideo(Option option, Action1<AdResult> callback) {
        // Video falls back to the insert path, so a handler that overrides only eventAdInsert also
        // serves video requests.
        eventAdInsert(option, callback);
    }

    @Override
    public void destroyAdBanner() {
        // Goes through getAdBannerView, so destroying a banner that was never shown still inflates
        // the container first.
        getAdBannerView().removeAllViews();
    }

    @Override
    public void destroyAdInsert() {
    }

    @Override
    public void destroyAdVideo() {
    }

    // #endregion

    // #region kit
    @Override
    public void eventKitExit(Action1<Boolean> callback) {
        // 默认不实现 直接退出
        callback.act(true);
    }

    @Override
    public void eventKitRater(Action1<Boolean> callback) {
        // 默认不实现
        callback.act(true);
    }

    // #endregion

    // #region protect section
    @Override
    public void eventTraceCustom(String key, String value) {
        MiliLog.i("eventTraceCustom key:%s value:%s", key, value);
    }

    @Override
    public void eventTraceCustom(String key, Map<String, String> value) {
        // The map is serialised with fastjson so the whole map fits in one log line.
        MiliLog.i("eventTraceCustom key:%s value:%s", key, JSON.toJSONString(value));
    }

    @Override
    public void eventTraceLevelStart(String level, String user) {
    }

    @Override
    public void eventTraceLevelEnd(String level, String user) {
    }

    @Override
    public void eventTraceLevelFail(String level, String user) {
    }

    @Override
    public void eventTracePlayerLevel(String level, String user) {
    }

    // #endregion

}
