// Stand-in for AMap search SDK's RegeocodeResult (AMap's servers can't be had here): a query with its answer.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
