// Stand-in for AMap search SDK's AMapException (AMap's servers can't be had here): its result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
