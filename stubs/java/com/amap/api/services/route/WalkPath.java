// Stand-in for AMap search SDK's WalkPath (AMap's servers can't be had here): one route, as its steps.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps) {
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
