/*
 * Stores a draft's id, its text and two optional media references as public fields.
 */
package com.brimetro.socialize.objects;

/** A saved draft; passed to MakeTweetActivity as Gson JSON. */
public class DraftedContent {
    public int draft_id;
    public String draft_content;
    public String draft_picture_uri;
    public String gif_picture_id;

    public DraftedContent(int id, String content, String picture_uri, String gif_picture_uri) {
        draft_id = id;
        draft_content = content;
        draft_picture_uri = picture_uri;
        // The gif_picture_uri argument lands in gif_picture_id, and that field name is the key
        // Gson writes.
        gif_picture_id = gif_picture_uri;
    }
}
