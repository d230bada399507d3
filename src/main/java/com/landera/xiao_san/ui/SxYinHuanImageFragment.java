/*
 * Reuses the shared PbYinHuanImageFragment as it is, adding no members.
 */
package com.landera.xiao_san.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class SxYinHuanImageFragment extends PbYinHuanImageFragment {
}
