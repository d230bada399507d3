/*
 * Uses PbJianChaDetailFragment unchanged, under a module-specific class name.
 */
package com.lantevo.chuzufang.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class CzJianChaDetailFragment extends PbJianChaDetailFragment {
}
