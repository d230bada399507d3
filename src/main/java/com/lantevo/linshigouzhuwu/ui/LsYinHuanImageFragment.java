package com.lantevo.linshigouzhuwu.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

/**
 * 隐患图片
 *
 */
public class LsYinHuanImageFragment extends PbYinHuanImageFragment {

}
