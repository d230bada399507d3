/*
 * Reuses PbJianChaDetailFragment unchanged under a module-specific class name.
 */
package com.landera.xiao_san.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class SxJianChaDetailFragment extends PbJianChaDetailFragment {
}
