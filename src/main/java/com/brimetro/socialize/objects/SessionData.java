/*
 * A plain holder for one signed-in device session: an id plus five display strings, all public and
 * stored by the constructor exactly as given.
 */
package com.brimetro.socialize.objects;

/** A device session signed in to the account. */
public class SessionData {
    public int id;
    public String device_type;
    public String device_name;
    public String device_details;
    public String location;
    public String date;

    public SessionData(int id, String device_type, String device_name, String device_details, String location, String date) {
        this.id = id;
        this.device_type = device_type;
        this.device_name = device_name;
        this.device_details = device_details;
        // location and date are free-form strings; nothing here parses or formats them.
        this.location = location;
        this.date = date;
    }
}
