package com.pritatec.sdk.control;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One configured event: its id and the options that run when it is raised.
 */
public class Event {
    @JSONField
    public String id;
    @JSONField
    public Option[] options;
}
