/*
 * Serializable query request pairing a JSON string with a Page of rows and page number.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class QueryFormModel implements Serializable {
    public String queryJson;
    public Page Pagination;
}
