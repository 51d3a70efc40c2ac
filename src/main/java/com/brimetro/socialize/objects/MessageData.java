package com.brimetro.socialize.objects;

/** A conversation row: the other person and the last message. */
public class MessageData {
    public int id;
    public String name;
    public String tag;
    public String content;
    public String photo;
    public String date;

    public MessageData(int id, String name, String tag, String content, String photo, String date) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.content = content;
        this.photo = photo;
        this.date = date;
    }
}
