package com.brimetro.socialize.objects;

/** A recent, saved or popular search word. */
public class SavedAndSearchWordData {
    public String word;
    public String slug;

    public SavedAndSearchWordData(String word, String slug) {
        this.word = word;
        this.slug = slug;
    }
}
