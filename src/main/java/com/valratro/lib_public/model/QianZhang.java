/*
 * Serializable holder of three strings: Chapter, an abbreviated name and a full name.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class QianZhang implements Serializable {
    public String Chapter;
    public String AbbreviationName;
    public String FullName;
}
