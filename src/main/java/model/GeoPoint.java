/*
 * A location value with two constructors that fill separate fields. One sets label, address and
 * coordinates; the other sets code, type and count and leaves the rest null or 0.
 */
package model;

public class GeoPoint {
    private String label;
    private String address;
    private double latitude;
    private double longitude;

    private String code;
    private String type;
    private int count;

    public GeoPoint(String labelText, String address, double latitude, double longitude) {
        this.label = labelText;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLabel() { return label; }
    public double getLatitude() { return latitude; }
    public String getAddress(){ return address;}
    public String getCode(){return code;}
    public String getType(){return type;}
    public int getCount(){return count;}
    /**
     * Objects built this way return null from getLabel and getAddress and 0.0 from getLatitude.
     */
    public GeoPoint(String code, String type, int count) {
        this.code = code;
        this.type = type;
        this.count = count;
    }

}
