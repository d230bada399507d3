/*
 * Subclass of PbYinHuanImageFragment adding nothing; behaviour comes from the base class.
 */
package com.lantevo.yibandanwei.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class YbYinHuanImageFragment extends PbYinHuanImageFragment {

}
