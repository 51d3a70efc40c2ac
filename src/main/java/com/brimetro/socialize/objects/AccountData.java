package com.brimetro.socialize.objects;

/** An account as listed in people rows; also passed between screens as Gson JSON. */
public class AccountData {
    public int account_id;
    public String account_name;
    public String account_tag_name;
    public String account_description;
    public String account_photo;

    public AccountData(String name, String tag, String description, String photo) {
        account_name = name;
        account_tag_name = tag;
        account_description = description;
        account_photo = photo;
    }

    public AccountData(int id, String name, String tag, String description, String photo) {
        this(name, tag, description, photo);
        account_id = id;
    }
}
