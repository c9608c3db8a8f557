package com.pritatec.sdk.control;

/**
 * Constant names match the type strings in the config JSON; undefined is used when the type is
 * absent.
 */
public enum OptionType {
    /**
     * 未定义
     */
    undefined,
    /**
     * 闪屏
     */
    splash,
    /**
     * 横幅
     */
    banner,
    /**
     * 插屏
     */
    insert,
    /**
     * 视频
     */
    video,
    /**
     * 原生banner
     */
    n_banner,
    /**
     * 原生插屏
     */
    n_insert,
    /**
     * 可配置banner
     */
    c_banner,
    /**
     * 可配置插屏
     */
    c_insert,
    /**
     * 退出
     */
    exit,
    /**
     * 评分
     */
    rater,
    /**
     * 跳转
     */
    redirect,
    /**
     * 记录
     */
    trace,
    levelstart,
    levelend,
    levelfail,
    playerlevel
}
