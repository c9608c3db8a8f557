/*
 * Contract between the control layer and one ad or analytics backend. It covers lifecycle hooks,
 * permission lists, custom and level tracing, exit and rating prompts, and showing and destroying
 * each ad kind. Ad events report progress through an AdResult callback, kit events through a
 * Boolean callback, and onInit reports readiness through a Boolean callback.
 */
package com.pritatec.sdk.control;

import android.os.Bundle;
import android.view.KeyEvent;

import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.utils.Action1;

import java.util.Map;

public interface IHandler {

    /**
     * 初始化
     */
    void onInit(Action1<Boolean> callback);

    /**
     * get android permisions request
     *
     * @return
     */
    String[] getRequestPermissions();

    /**
     * get android permisions can request
     *
     * @return
     */
    String[] getCheckPermissions();

    /**
     * 生命周期
     */
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    boolean dispatchKeyEvent(KeyEvent event);

    /**
     * 自定义事件
     */
    void eventTraceCustom(String key, String value);

    /**
     * 自定义事件
     */
    void eventTraceCustom(String key ,Map<String ,String > value);


    // #region kit

    /**
     * 退出游戏按钮事件
     */
    void eventKitExit(Action1<Boolean> callback);

    /**
     * 评分事件
     */
    void eventKitRater(Action1<Boolean> callback);

    // #endregion

    // #region 广告事件

    /**
     * 闪屏广告
     *
     */
    void eventAdSplash(final Option option, Action1<AdResult> callback);

    /**
     * 显示横幅广告
     */
    void eventAdBanner(Option option, final Action1<AdResult> callback);

    /**
     * 显示原生横幅广告
     */
    void eventAdNativeBanner(Option option, final Action1<AdResult> callback);

    /**
     * 插屏广告
     */
    void eventAdInsert(Option option, final Action1<AdResult> callback);

    /**
     * 原生插屏广告
     */
    void eventAdNativeInsert(Option option, Action1<AdResult> callback);

    /**
     * 视频广告
     */
    void eventAdVideo(Option option, final Action1<AdResult> callback);

    /**
     * 销毁横幅广告
     */
    void destroyAdBanner();

    /**
     * 销毁插屏广告
     */
    void destroyAdInsert();

    /**
     * 销毁视频广告
     */
    void destroyAdVideo();

    // #endregion
    // #region protected section
    void eventTraceLevelStart(String level, String user);

    /**
     * The level trace hooks take a level and a user string; BaseHandler leaves them empty, and
     * AdmobControlHandler does not override them.
     */
    void eventTraceLevelEnd(String level, String user);

    void eventTraceLevelFail(String level, String user);

    void eventTracePlayerLevel(String level, String user);
    // #endregion
}
