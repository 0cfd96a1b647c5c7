/*
 * Holds one feed item's title, link, description, publish date text and image URL. They are set
 * once through the constructor and read through the public fields.
 */
package com.rendalor.fitness.workout.Model;

/** One news item of the RSS feed. */
public class RssFeedModel {
    public String title;
    public String link;
    public String description;
    public String pubDate;
    public String img_url;

    public RssFeedModel(String title, String link, String description, String pubDate, String img_url) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
        this.img_url = img_url;
    }
}
