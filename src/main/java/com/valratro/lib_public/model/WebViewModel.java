/*
 * Serializable holder whose constructor reads login data and the debug flag.
 */
package com.valratro.lib_public.model;

import alan.presenter.RxUtils;

import com.valratro.lib_public.application.AnJianTongApplication;

import java.io.Serializable;

/**
 * 传入网页的参数,动态传入
 */

public class WebViewModel implements Serializable{
    public String token;
    public String loginMark;
    public String id;
    public boolean isTest;
    public String ModuleType;

    /**
     * Copies ToKen and LoginMark only when getLoginInfo returns non-null, else both stay null;
     * isTest always takes RxUtils.getDebug(), and id and ModuleType are left to the caller.
     */
    public WebViewModel() {
        if(AnJianTongApplication.getLoginInfo()!=null){
            token=AnJianTongApplication.getLoginInfo().ToKen;
            loginMark=AnJianTongApplication.getLoginInfo().LoginMark;
        }
        isTest= RxUtils.getDebug();
    }

}
