/*
 * Holds a followable topic's id, name, slug, description and picture reference as public fields
 * that the constructor assigns unchanged.
 */
package com.brimetro.socialize.objects;

/** A topic that can be followed. */
public class TopicData {
    public int id;
    public String name;
    public String slug;
    public String description;
    public String picture;

    public TopicData(int id, String name, String slug, String description, String picture) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.description = description;
        this.picture = picture;
    }
}
