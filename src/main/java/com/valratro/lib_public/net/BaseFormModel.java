/*
 * Request wrapper pairing a typed data payload with the current session's token and login mark,
 * copied once at construction.
 */
package com.valratro.lib_public.net;

import com.valratro.lib_public.application.AnJianTongApplication;

import java.io.Serializable;

public class BaseFormModel<T> implements Serializable {

    public BaseFormModel() {
        if (AnJianTongApplication.getLoginInfo() != null) {
            this.token = AnJianTongApplication.getLoginInfo().ToKen;
            this.loginMark = AnJianTongApplication.getLoginInfo().LoginMark;
        }
    }
    /**
     * Initializers run before the constructor body, so these empty strings remain only when no
     * login info exists.
     */
    public  String token = "";
    public  String loginMark = "";
    public T data;
}
