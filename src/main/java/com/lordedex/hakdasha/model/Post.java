package com.lordedex.hakdasha.model;

/**
 * A dedication shown on the main screen's banner, as stored in the database.
 */
public class Post {
    public String title;
    public String description;
    public String imageUrl;
    public String linkToWebsite;
    public String contactInfo;
    public String language;
    public String nusach;
    /**
     * Milliseconds since the epoch, or 0 when no date was chosen.
     */
    public long startDate;
    public long endDate;
    public boolean forceDisplay;

    /**
     * The database needs this empty constructor and the public fields to turn a stored post back
     * into this class.
     */
    public Post() {
    }
}
