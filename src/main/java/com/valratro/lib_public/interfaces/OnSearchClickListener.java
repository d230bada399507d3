/*
 * Callback for a search click; it carries no data.
 */
package com.valratro.lib_public.interfaces;

public interface OnSearchClickListener {
    void searchClick();
}
