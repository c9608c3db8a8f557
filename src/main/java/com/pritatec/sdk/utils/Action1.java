package com.pritatec.sdk.utils;

/**
 * A callback that takes one value.
 */
public interface Action1<T> {
    void act(T t);
}
