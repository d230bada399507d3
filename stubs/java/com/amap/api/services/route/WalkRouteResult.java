// Stand-in for AMap search SDK's WalkRouteResult (AMap's servers can't be had here): the routes found.
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult {

    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
