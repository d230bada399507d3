package com.lantevo.gonggongchangsuo.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

/**
 *  检查详情
 */
public class GcJianChaDetailFragment extends PbJianChaDetailFragment {



}
