/*
 * Holds one app record. The list adapters read its app name, ratings, image path and store URL
 * through the getters, while app_id and name have setters but no getters in this class.
 */
package com.pellerex.account.myadmire;

/**
 * One of the maker's apps as the app list service gives it.
 */
public class MoreAppGetterSetter {
    private String app_id;
    private String name;
    private String play_url;
    private String image_path;
    private String app_name;
    /**
     * Kept as text and shown as given, never parsed to a number.
     */
    private String ratings;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }
}
