// Stand-in for AMap search SDK's RidePath (AMap's servers can't be had here): one route, as its steps.
package com.amap.api.services.route;

import java.util.List;

public class RidePath {

    private final List<RideStep> steps;

    RidePath(List<RideStep> steps) {
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
