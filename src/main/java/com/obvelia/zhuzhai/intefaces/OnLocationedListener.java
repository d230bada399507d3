/*
 * Single-method callback contract that hands one address string to its implementer.
 */
package com.obvelia.zhuzhai.intefaces;

public interface OnLocationedListener {
    void locationed(String address);
}
