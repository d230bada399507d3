/*
 * Small-places subclass of the shared inspection detail fragment, adding nothing.
 */
package com.landera.sanxiao.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class SxJianChaDetailFragment extends PbJianChaDetailFragment {
}
