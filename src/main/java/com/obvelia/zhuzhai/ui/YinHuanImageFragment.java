/*
 * Reuses the library's PbYinHuanImageFragment unchanged, adding no behaviour of its own.
 */
package com.obvelia.zhuzhai.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class YinHuanImageFragment extends PbYinHuanImageFragment {

}
