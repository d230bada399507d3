/*
 * Callback that reports a new state as a boolean, true meaning open.
 */
package com.valratro.lib_public.interfaces;

public interface OnStateChangeListener {
    void stateChange(boolean open);
}
