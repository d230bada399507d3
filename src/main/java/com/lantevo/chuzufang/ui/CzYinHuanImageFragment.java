package com.lantevo.chuzufang.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

/**
 * 隐患图片 fragment
 */
public class CzYinHuanImageFragment extends PbYinHuanImageFragment {
}
