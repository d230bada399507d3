/*
 * Serializable per-user tally of user id and name with four int counts, each 0 until set.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class TongJi implements Serializable {
    public String UserId;
    public String UserName;
    public int DangerNum;
    public int AfterNum;
    public int CheckNum;
    public int PatrolNum;

}
