/*
 * Industrial-enterprise binding of the shared inspection detail fragment, with no behavior of its
 * own.
 */
package com.lantevo.gongyeqiye.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class QyJianChaDetailFragment extends PbJianChaDetailFragment {
}
