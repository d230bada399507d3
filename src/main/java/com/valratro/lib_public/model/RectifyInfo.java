/*
 * Serializable holder of an after remark and images typed by Danger's nested Images class.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class RectifyInfo implements Serializable {
    public String AfterRemark;
    public List<Danger.Images> DangerImgs;
}
