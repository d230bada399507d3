/*
 * Version query response: version number and name, Show and CompanyShow flags, Content text,
 * Download link and Force flag.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    public int Version;
    public String VersionName;
    public int CompanyShow;
    public int Show;
    public String Content;
    public String Download;
    public int Force;

}
