package com.pritatec.sdk;

/**
 * What an ad event reports to its caller.
 */
public enum AdResult {
    UNDEFINED, OPEN, CLOSE, ERROR, COMPLETE
}
