/*
 * Holds the app id that fastjson fills from a JSON config.
 */
package com.pritatec.sdk.admob;

import com.alibaba.fastjson.annotation.JSONField;

public class AdmobConfig {

    @JSONField
    public String appid;
}
