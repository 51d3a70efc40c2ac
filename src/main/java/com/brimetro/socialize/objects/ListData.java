/*
 * Describes an account list with its creator's details, and bases identity on the slug alone.
 * Because equals and hashCode both use only list_slug, two lists with different ids or names but
 * the same slug count as one in a HashSet or a contains check.
 */
package com.brimetro.socialize.objects;

import java.util.Objects;

/** A list of accounts; equal to another list with the same slug. */
public class ListData {
    public String list_name;
    public String list_slug;
    public String list_description;
    public String list_creator_name;
    public String list_creator_tag_name;
    public String list_creator_photo;
    public String list_photo;
    public int list_id;
    public int list_creator_id;

    public ListData(String name, String slug, String description, String creator_name, String creator_tag_name, String creator_photo, String list_photo, int list_id, int list_creator_id) {
        list_name = name;
        list_slug = slug;
        list_description = description;
        list_creator_name = creator_name;
        list_creator_tag_name = creator_tag_name;
        list_creator_photo = creator_photo;
        this.list_photo = list_photo;
        this.list_id = list_id;
        this.list_creator_id = list_creator_id;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals treats two null slugs as equal; a null or non-ListData argument gives
        // false.
        return other instanceof ListData && Objects.equals(list_slug, ((ListData) other).list_slug);
    }

    @Override
    public int hashCode() {
        // A null slug hashes to 0, which agrees with equals treating null slugs as equal.
        return Objects.hashCode(list_slug);
    }
}
