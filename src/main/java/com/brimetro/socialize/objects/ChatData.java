/*
 * Carries one chat message together with both people's names, tags and photos, so a row can be
 * drawn from this object alone. All twelve fields are public and are assigned once, in declaration
 * order, by the single constructor.
 */
package com.brimetro.socialize.objects;

import android.net.Uri;

/** One message in a person-to-person chat; picture is a drawable id or 0, picture_uri may be null. */
public class ChatData {
    public int id;
    public String type;
    public String other_person_photo;
    public String other_person_name;
    public String other_person_tag_name;
    public String your_photo;
    public String your_name;
    public String your_tag_name;
    public String content;
    public int picture;
    public Uri picture_uri;
    public String date_created;

    /**
     * Arguments are stored as given: a picture of 0 or a null picture_uri passes through
     * unchanged, so readers must check both before showing an image.
     */
    public ChatData(int id, String type, String other_person_photo, String other_person_name, String other_person_tag_name, String your_photo, String your_name, String your_tag_name, String content, int picture, Uri picture_uri, String date_created) {
        this.id = id;
        this.type = type;
        this.other_person_photo = other_person_photo;
        this.other_person_name = other_person_name;
        this.other_person_tag_name = other_person_tag_name;
        this.your_photo = your_photo;
        this.your_name = your_name;
        this.your_tag_name = your_tag_name;
        this.content = content;
        this.picture = picture;
        this.picture_uri = picture_uri;
        this.date_created = date_created;
    }
}
