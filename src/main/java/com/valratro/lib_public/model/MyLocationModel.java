/*
 * Serializable chain of six region levels, each a name and id pair of strings, all null until
 * assigned.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class MyLocationModel implements Serializable {
    public String shengName;
    public String shengId;
    public String shiName;
    public String shiId;
    public String quName;
    public String quId;
    public String jieDaoName;
    public String jieDaoId;
    public String sheQuName;
    public String sheQuId;
    public String wangGeName;
    public String wangGeId;
}
