/*
 * Serializable holder of a string t, an Info object and a D. D is an inner non-static class
 * holding two strings.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 二维码数据model
 */
public class ErWeiMaModel implements Serializable {
    public String t;
    public Info info;
    public D d;

    public class D implements Serializable {
        public String i;
        public String m;
    }
}
