/*
 * Reuses PbJianChaDetailFragment unchanged as the public-building inspection detail view.
 */
package com.lantevo.gonggongjianzhu.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class GgJianChaDetailFragment extends PbJianChaDetailFragment{

}
