/*
 * Uses the shared inspection-detail fragment unchanged for this module.
 */
package com.lantevo.yibandanwei.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class YbJianChaDetailFragment extends PbJianChaDetailFragment {
}
