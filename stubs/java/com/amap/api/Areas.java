// Part of the AMap stand-ins (AMap's servers can't be had here): the districts that the replacement server's seed holds (stubs/server/seed/BasisApi.json), each with its centre; the location and the reverse geocode name the district nearest to a position.
package com.amap.api;

public final class Areas {

    public static final class Area {
        public final String province, city, district, adCode;
        final double latitude, longitude;

        Area(String province, String city, String district, String adCode, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final Area[] TABLE = {
            new Area("广东省", "深圳市", "南山区", "440305", 22.5333, 113.9304),
            new Area("广东省", "深圳市", "福田区", "440304", 22.5410, 114.0550),
    };

    private Areas() {
    }

    /** The area whose centre lies nearest to the position (distances on the sphere, in radians). */
    public static Area nearest(double latitude, double longitude) {
        Area best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Area a : TABLE) {
            double la1 = Math.toRadians(latitude), la2 = Math.toRadians(a.latitude);
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(a.longitude - longitude) / 2), 2);
            double d = 2 * Math.asin(Math.min(1, Math.sqrt(h)));
            if (d < bestDistance) {
                bestDistance = d;
                best = a;
            }
        }
        return best;
    }
}
