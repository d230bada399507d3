/*
 * Serializable category item of five String fields, all named with an F_ prefix.
 */
package com.lantevo.video.model;

import java.io.Serializable;

public class TypeModel implements Serializable{
    public String F_ItemId;
    public String F_ItemName;
    public String F_ItemDetailId;
    public String F_Logo;
    public String F_QuickQuery;
}
