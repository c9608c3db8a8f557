/*
 * Channels that an Option or a handler registration can name; undefined is the default.
 */
package com.pritatec.sdk.control;

public enum OptionChannel {
    undefined, bytedance, yomob
}
