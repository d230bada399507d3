/*
 * Feeds the WebViewFragment page from the CompanyIntroduce argument, read as a Serializable and
 * cast to String.
 */
package com.lantevo.video.ui;

/**
 * 描述：公司介绍 / 产品介绍（富文本）
 */
public class CompanyFragment extends WebViewFragment {

    @Override
    protected String getRichText() {
        return getArguments() != null ? (String) getArguments().getSerializable("CompanyIntroduce") : null;
    }
}
