/*
 * A plain holder for a connected app's details: six public fields, assigned in constructor order
 * and read directly by callers.
 */
package com.brimetro.socialize.objects;

/** An app connected to the account. */
public class AppData {
    public int id;
    public String app_name;
    public String app_full_name;
    /**
     * photo and link are kept as plain strings; nothing here parses or checks them.
     */
    public String photo;
    public String app_description;
    public String link;

    public AppData(int id, String app_name, String app_full_name, String photo, String app_description, String link) {
        this.id = id;
        this.app_name = app_name;
        this.app_full_name = app_full_name;
        this.photo = photo;
        this.app_description = app_description;
        this.link = link;
    }
}
