/*
 * Reuses PbYinHuanImageFragment unchanged as a type in this package.
 */
package com.lantevo.gongyejianzhu.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class GyYinHuanImageFragment extends PbYinHuanImageFragment {

}
