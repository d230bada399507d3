/*
 * Reuses the shared hazard-image fragment unchanged for this module.
 */
package com.landera.sanxiao.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class SxYinHuanImageFragment extends PbYinHuanImageFragment {

}
