package com.umeng.analytics;

/**
 * Stand-in for Umeng's analytics agent (no Umeng server here): the page collection modes.
 */
public class MobclickAgent {

    public enum PageMode {
        MANUAL
    }
}
