package unnamed;

import java.util.List;

/**
 * The JSON form of a Tencent (GDT) bid request (fastjson writes its public fields): the request id,
 * the placement, the app, the device and the SDK's buyer id.
 */
public class BidRequestBean {
    /**
     * fastjson writes these fields by name and, by default, leaves null ones out. Unset int fields
     * are written as 0.
     */
    public String id;
    public List<ImpBean> imp;
    public AppBean app;
    public DeviceBean device;
    public ExtBean ext;

    public static class ImpBean {
        public String id;
        /**
         * The currency of the bid floor.
         */
        public String bidfloorcur;
        public ImpSizeBean size;
        public String tagid;

        public static class ImpSizeBean {
            public int height;
            public int width;
        }
    }

    public static class AppBean {
        public String id;
        public String bundle;
        public String name;
    }

    public static class DeviceBean {
        public String ua;
        public int height;
        public int width;
        public int connectionType;
        public String imei;
        public String imeiMd5;
        public String ip;
        public GeoBean geo;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String deviceType;
        public String language;
        public DeviceExtBean ext;

        public static class GeoBean {
            public String country;
        }

        /**
         * Device ids beyond the IMEI, kept under the device's ext object.
         */
        public static class DeviceExtBean {
            public String oaid;
            public String androidId;
        }
    }

    public static class ExtBean {
        public String buyerId;
    }
}
