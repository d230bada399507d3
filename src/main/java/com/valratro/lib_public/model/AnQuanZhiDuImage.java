/*
 * Serializable pair of an image id and its path.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class AnQuanZhiDuImage implements Serializable {
    public String SafetyImgId;
    public String SafetyPath;
}
