/*
 * A menu entry: display name, route URL to open and an int image id.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class ShouYeModel implements Serializable {
    public String name;

    public String routeUrl;

    public int imageId;
}
