/*
 * Reuses the shared hazard image fragment unchanged for this module.
 */
package com.lantevo.gonggongchangsuo.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class GcYinHuanImageFragment extends PbYinHuanImageFragment {

}
