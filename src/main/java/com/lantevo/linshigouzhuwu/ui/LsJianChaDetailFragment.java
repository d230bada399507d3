/*
 * Subclasses PbJianChaDetailFragment without changes, giving this module its own detail fragment
 * type.
 */
package com.lantevo.linshigouzhuwu.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class LsJianChaDetailFragment extends PbJianChaDetailFragment {
}
