package com.brimetro.socialize.objects;

/** A place that can be tagged on a post. */
public class LocationData {
    public int id;
    public String title;
    public String detail;

    public LocationData(int id, String title, String detail) {
        this.id = id;
        this.title = title;
        this.detail = detail;
    }
}
