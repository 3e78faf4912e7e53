// Stand-in for the Baidu location SDK's BDLocation: a fix with its address parts.
package com.baidu.location;

public class BDLocation {
    private double latitude, longitude;
    private String province, city, district, street, streetNumber;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getStreetNumber() { return streetNumber; }

    /** The whole address; null when the fix has none. */
    public String getAddrStr() {
        if (province == null && city == null && district == null && street == null && streetNumber == null) return null;
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{province, city, district, street, streetNumber}) if (s != null) sb.append(s);
        return sb.toString();
    }

    /** From "lat,lng[,province,city,district,street,streetNumber]"; a fix that failed when null or malformed. */
    static BDLocation parse(String value, boolean withAddress) {
        // This text-based constructor is not part of the library's BDLocation. For example,
        // "31.2,121.5,,Shanghai" with withAddress gives latitude 31.2 and longitude 121.5; the
        // empty part leaves province null, city becomes Shanghai, and the absent parts stay null.
        BDLocation l = new BDLocation();
        if (value == null || value.trim().isEmpty()) return l;
        String[] p = value.split(",", -1);
        try {
            l.latitude = Double.parseDouble(p[0].trim());
            l.longitude = Double.parseDouble(p[1].trim());
        } catch (RuntimeException e) {
            l.latitude = l.longitude = 0;
            return l;
        }
        if (withAddress && p.length > 2) {
            String[] a = new String[5];
            for (int i = 0; i < 5; i++) a[i] = p.length > i + 2 && !p[i + 2].trim().isEmpty() ? p[i + 2].trim() : null;
            l.province = a[0];
            l.city = a[1];
            l.district = a[2];
            l.street = a[3];
            l.streetNumber = a[4];
        }
        return l;
    }
}
