/*
 * Search filters. Area, street, community, grid and keyword fields default to empty strings, while
 * ModuleType, CityId and ProvinceId start null.
 */
package com.landera.anjiangtong.model;

import java.io.Serializable;

public class SearchModel implements Serializable {
    public String ModuleType;
    public String AreaId = "";
    public String StreetId = "";
    public String CommunityId = "";
    public String GridId = "";
    public String KeywordType = "";
    public String Keyword = "";
    public String CityId;
    public String ProvinceId;
}
