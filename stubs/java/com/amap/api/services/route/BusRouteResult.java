// Stand-in for AMap search SDK's BusRouteResult (AMap's servers can't be had here): the app searches no bus routes.
package com.amap.api.services.route;

public class BusRouteResult {
}
