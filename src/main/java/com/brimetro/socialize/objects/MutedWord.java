package com.brimetro.socialize.objects;

/** A word the account has muted. */
public class MutedWord {
    public String name;
    public String slug;

    public MutedWord(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }
}
