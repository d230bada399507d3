/*
 * Serializable tree for a location lookup response, with status, message and request id at the
 * top. Below them sits a result holding region info, address, a reference landmark, coordinates
 * and a list of points of interest.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class QQLocation implements Serializable {

    public int status;
    public String message;
    public String request_id;
    public LocationResult result;

    public class LocationResult implements Serializable {

        public AdInfo ad_info;
        public String address;
        public ReferenceAddress address_reference;
        /**
         * Location and AdInfo are each used both by the result and by every POI, so one type
         * carries coordinates and region data at both levels.
         */
        public Location location;
        public List<POI> pois;
    }

    public class AdInfo implements Serializable {

        public String adcode;
        public String city;
        public String district;
        public String nation;
        public String nation_code;
        public String province;
        public String name;
    }

    public class ReferenceAddress implements Serializable {

        public Landmark landmark_l2;
    }

    public class Location implements Serializable {

        public double lat;
        public double lng;
    }

    public class POI implements Serializable {
        public String _dir_desc;
        public String address;
        public String category;
        public String id;
        public Location location;
        public String title;
        public double _distance;
        public AdInfo ad_info;
    }

    public class Landmark implements Serializable {

        public String title;
    }
}
