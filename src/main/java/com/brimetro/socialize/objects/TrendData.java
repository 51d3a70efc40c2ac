/*
 * Carries one trend's display strings as public fields set by the constructor.
 */
package com.brimetro.socialize.objects;

/** A trend shown in the trend lists. */
public class TrendData {
    public String top_name;
    public String trend_name;
    public String trend_slug;
    public String trend_description;
    /**
     * This is a String, not a number, so the count is shown as supplied and cannot be summed or
     * compared without parsing it first.
     */
    public String how_many_tweets;
    public String promoted_by;

    public TrendData(String top_name, String trend_name, String trend_slug, String trend_description, String how_many_tweets, String promoted_by) {
        this.top_name = top_name;
        this.trend_name = trend_name;
        this.trend_slug = trend_slug;
        this.trend_description = trend_description;
        this.how_many_tweets = how_many_tweets;
        this.promoted_by = promoted_by;
    }
}
