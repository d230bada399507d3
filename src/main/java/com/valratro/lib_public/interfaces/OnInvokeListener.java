/*
 * Generic callback that passes a result of type T to the listener.
 */
package com.valratro.lib_public.interfaces;

/**
 * 当另一个方法调用结束后，返回结果
 */
public interface OnInvokeListener<T> {
    void onInvoke(T data);
}
