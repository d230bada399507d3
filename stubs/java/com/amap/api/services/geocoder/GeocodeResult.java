// Stand-in for AMap search SDK's GeocodeResult (AMap's servers can't be had here): the app only logs it.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
