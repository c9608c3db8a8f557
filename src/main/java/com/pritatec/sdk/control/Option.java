/*
 * One configured ad slot, filled by fastjson from an event's options array: channel, type, ad id,
 * delay, enable pattern, layout choices, reload intervals and an error marker. The getters turn
 * null or empty strings into defaults and interpret the comma-separated fields.
 */
package com.pritatec.sdk.control;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Random;

public class Option {
    // 配置
    @JSONField
    public OptionChannel channel = OptionChannel.undefined;
    /**
     * 广告类型
     */
    @JSONField
    public OptionType type = OptionType.undefined;
    /**
     * 延迟
     */
    @JSONField
    public long delay;
    /**
     * 广告ID(可能是多个带,号)
     */
    @JSONField
    public String value;
    /**
     * 广告启用情况
     * 1:启用；0:关闭
     * 默认全部启用
     */
    @JSONField
    public String enable;
    /**
     * 广告排列
     * id1,id2,id3 三选一
     */
    @JSONField
    public String layout;
    /**
     * 错误重试
     */
    @JSONField
    public long error_reload;
    /**
     * 打开广告刷新
     */
    @JSONField
    public long open_reload;
    /**
     * 关闭广告刷新
     */
    @JSONField
    public long close_reload;
    /**
     * 错误标识
     */
    @JSONField
    public String error;
    /**
     * 是否可见
     */
    @JSONField
    public boolean visible = true;

    // #region
    public String getValue() {
        // Returns an empty string in place of null, so getAdId and getRedirectId never pass null
        // to an ad SDK.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public String getError() {
        return TextUtils.isEmpty(error) ? "" : error;
    }

    public boolean isFullclick() {
        return true;
    }

    /**
     * 启用重新加载
     */
    public boolean isReloadAble() {
        // The bitwise OR is positive when at least one interval is positive and none is negative.
        // For example, 0|30|0 = 30 gives true, while 30|-1 = -1 gives false because the sign bit
        // carries through.
        return (open_reload | error_reload | close_reload) > 0;
    }

    /**
     * 获取统计key值
     * @param defKey
     * @return
     */
    public String getTraceKey(String defKey) {
        return TextUtils.isEmpty(value) ? defKey : value;
    }

    /**
     * 获取redirectid
     *
     * @return
     */
    public String getRedirectId() {
        return getValue();
    }

    /**
     * The ad id is value as it stands; several comma-separated ids come back as one unsplit
     * string.
     */
    public String getAdId() {
        return getValue();
    }

    /**
     * 获得计数器是否可用
     *
     * @param count
     * @return
     */
    public boolean isCounterEnabled(int count) {
        // With no enable pattern, every count is enabled.
        if (TextUtils.isEmpty(this.enable)) {
            return true;
        } else {
            String[] kvs = this.enable.split(",");
            // The pattern cycles through count modulo its length. For example, "1,0,0" enables
            // counts 0, 3 and 6 and disables 1, 2, 4 and 5. count must be non-negative, since a
            // negative remainder would index outside the array.
            return "1".equals(kvs[count % kvs.length]);
        }
    }

    /**
     * 获得随机 界面展示 如果没有配置 返回空
     *
     * @return
     */
    public String getLayout() {
        if (TextUtils.isEmpty(layout)) {
            return "";
        } else {
            String[] kvs = this.layout.split(",");
            // Picks one comma-separated entry at random on each call, with a new Random each time;
            // for example, "a,b" returns "a" or "b".
            return kvs[new Random().nextInt(kvs.length)];
        }
    }

    public boolean isMaskAble() {
        // A non-empty error string marks the option as maskable.
        return !TextUtils.isEmpty(error);
    }
    // #endregion

}
