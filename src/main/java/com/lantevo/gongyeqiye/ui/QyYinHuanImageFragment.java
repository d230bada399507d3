/*
 * Gives this module its own subclass of PbYinHuanImageFragment, with no added behaviour.
 */
package com.lantevo.gongyeqiye.ui;

import com.valratro.lib_public.ui.PbYinHuanImageFragment;

public class QyYinHuanImageFragment extends PbYinHuanImageFragment {
}
