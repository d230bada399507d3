// Stand-in for AMap search SDK's RouteSearch (AMap's servers can't be had here): every search answers, on the main thread, with one straight line from start to end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        // Each answer is one path of one step holding only the two end points, and it always
        // reports success, where AMap follows roads or returns an error code.
        WalkRouteResult result = new WalkRouteResult(Collections.singletonList(
                new WalkPath(Collections.singletonList(new WalkStep(line(query.fromAndTo))))));
        answer(l -> l.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        RideRouteResult result = new RideRouteResult(Collections.singletonList(
                new RidePath(Collections.singletonList(new RideStep(line(query.fromAndTo))))));
        answer(l -> l.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result = new DriveRouteResult(Collections.singletonList(
                new DrivePath(Collections.singletonList(new DriveStep(line(query.fromAndTo))))));
        answer(l -> l.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    private static List<LatLonPoint> line(FromAndTo fromAndTo) {
        return Arrays.asList(fromAndTo.from, fromAndTo.to);
    }

    /**
     * No bus search exists here, so onBusRouteSearched is never called.
     */
    private void answer(Answer answer) {
        OnRouteSearchListener target = listener;
        handler.post(() -> {
            if (target != null) {
                answer.to(target);
            }
        });
    }

    private interface Answer {
        void to(OnRouteSearchListener listener);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /** The mode, passing points, avoided areas and avoided road only shape AMap's own routing. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
