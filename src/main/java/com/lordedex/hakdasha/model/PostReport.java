package com.lordedex.hakdasha.model;

import com.lordedex.location.LocationReportManager;

/**
 * One action a user took on a dedication (the action types are set by HakdashaHolder).
 */
public class PostReport {
    /**
     * The product the action was taken on.
     */
    public Post post;
    public LocationReportManager.LocationItem locationItem;
    public String uid;
    public int actionType;

    /**
     * Kept public and empty so mappers that create objects by reflection can build a report from
     * stored data.
     */
    public PostReport() {
    }
}
