/*
 * Uses PbJianChaDetailFragment unchanged under this package's name.
 */
package com.obvelia.zhuzhai.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class JianChaDetailFragment extends PbJianChaDetailFragment {

}
