/*
 * Industrial-building subclass of PbJianChaDetailFragment that adds no behaviour.
 */
package com.lantevo.gongyejianzhu.ui;

import com.valratro.lib_public.ui.PbJianChaDetailFragment;

public class GyJianChaDetailFragment extends PbJianChaDetailFragment {
}
