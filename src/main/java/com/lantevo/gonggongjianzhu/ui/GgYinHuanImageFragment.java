package com.lantevo.gonggongjianzhu.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

/**
 * @ 功能描述:隐患图片
 */
public class GgYinHuanImageFragment extends PbYinHuanImageFragment {

}
