/*
 * Serializable holder pairing room, building and structure ids with a name, company name and int
 * type.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class JiaGouTuModel implements Serializable {
    public String RoomId;
    public String BuildingId;
    public String StructureId;
    public String Name;
    public String CompanyName;
    public int Type;
}
