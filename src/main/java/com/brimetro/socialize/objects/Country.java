package com.brimetro.socialize.objects;

/** A country the profile can be set to. */
public class Country {
    public String country_name;
    public String slug;

    public Country(String name, String slug) {
        country_name = name;
        this.slug = slug;
    }
}
