/*
 * Flattens a quoting post and the post it quotes into one object. The first seven fields describe
 * the quoting post, the quoted_tweet_ fields describe the quoted one, and four counters close it.
 * All eighteen fields are public and are set by one constructor in declaration order.
 */
package com.brimetro.socialize.objects;

/** A post quoting another post, with the quoted post's data. */
public class QuoteTweetData {
    public int id;
    public String profile_photo;
    public String name;
    public String tag_name;
    public String created_at;
    public String content_photo;
    public String content;
    /**
     * Id of the quoted post, separate from id, which belongs to the quoting post.
     */
    public int quoted_tweet_id;
    public String quoted_tweet_profile_photo;
    public String quoted_tweet_name;
    public String quoted_tweet_tag_name;
    public String quoted_tweet_created_at;
    public String quoted_tweet_content_photo;
    public String quoted_tweet_content;
    /**
     * These counters have no quoted_tweet_ prefix; the quoted post carries no counts in this
     * object.
     */
    public int reply_number;
    public int retweet_number;
    public int like_number;
    public int share_number;

    /**
     * Arguments must come in declaration order. Many neighbouring parameters are Strings, so
     * swapping two of them still compiles and only shows up later as wrong text on screen.
     */
    public QuoteTweetData(int id, String profile_photo, String name, String tag_name, String created_at, String content_photo, String content, int quoted_tweet_id, String quoted_tweet_profile_photo, String quoted_tweet_name, String quoted_tweet_tag_name, String quoted_tweet_created_at, String quoted_tweet_content_photo, String quoted_tweet_content, int reply_number, int retweet_number, int like_number, int share_number) {
        this.id = id;
        this.profile_photo = profile_photo;
        this.name = name;
        this.tag_name = tag_name;
        this.created_at = created_at;
        this.content_photo = content_photo;
        this.content = content;
        this.quoted_tweet_id = quoted_tweet_id;
        this.quoted_tweet_profile_photo = quoted_tweet_profile_photo;
        this.quoted_tweet_name = quoted_tweet_name;
        this.quoted_tweet_tag_name = quoted_tweet_tag_name;
        this.quoted_tweet_created_at = quoted_tweet_created_at;
        this.quoted_tweet_content_photo = quoted_tweet_content_photo;
        this.quoted_tweet_content = quoted_tweet_content;
        this.reply_number = reply_number;
        this.retweet_number = retweet_number;
        this.like_number = like_number;
        this.share_number = share_number;
    }
}
