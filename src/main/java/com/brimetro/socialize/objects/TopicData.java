package com.brimetro.socialize.objects;

/** A topic that can be followed. */
public class TopicData {
    public String name;
    public String slug;
    public String description;
    public String picture;

    public TopicData(String name, String slug, String description, String picture) {
        this.name = name;
        this.slug = slug;
        this.description = description;
        this.picture = picture;
    }
}
