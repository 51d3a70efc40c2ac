/*
 * Holds one post or reply with its creator's display details, optional media and four engagement
 * counts. All are public fields assigned by the constructor. The type string is stored as given,
 * and this class defines no set of allowed values for it.
 */
package com.brimetro.socialize.objects;

/** A post (or reply) as shown in content lists. */
public class UserContent {
    public String type;
    public int id;
    public String creator_photo;
    public String creator_name;
    public String creator_tag_name;
    public String content;
    public String date_created;
    /**
     * video and image are separate fields, so one entry can carry either, both or neither.
     */
    public String video;
    public String image;
    /**
     * The counters are copied ints, and nothing here keeps them non-negative.
     */
    public int reply_number;
    public int retweet_number;
    public int liked_number;
    public int share_number;

    public UserContent(String type, int id, String creator_photo, String creator_name, String creator_tag_name, String content, String date_created, String video, String image, int reply_number, int retweet_number, int liked_number, int share_number) {
        this.type = type;
        this.id = id;
        this.creator_photo = creator_photo;
        this.creator_name = creator_name;
        this.creator_tag_name = creator_tag_name;
        this.content = content;
        this.date_created = date_created;
        this.video = video;
        this.image = image;
        this.reply_number = reply_number;
        this.retweet_number = retweet_number;
        this.liked_number = liked_number;
        this.share_number = share_number;
    }
}
