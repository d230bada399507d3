/*
 * Serializable marker description passed between screens as an intent extra, holding position,
 * icon resource, name, snippet, attached object and drag flag.
 */
package com.lantevo.lib_map.model;

import java.io.Serializable;

public class MapMark implements Serializable {
    public double latitude;
    public double longitude;
    public int resId;
    public String name;
    /**
     * Java serialization writes every non-transient field, so serializing a MapMark fails if this
     * holds a non-serializable value.
     */
    public Object object;

    public String snippet;
    public boolean draggable=false;
}
