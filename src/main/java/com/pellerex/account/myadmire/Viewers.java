/*
 * Holds one person in the viewer list and is Serializable, so an instance can ride in an Intent
 * extra. HomeActivity fills id, name, image URL, view id and show. The tests' viewer helper fills
 * the share name and image resource id.
 */
package com.pellerex.account.myadmire;

import java.io.Serializable;

/**
 * One viewer of the user's profile, passed between screens as the "profile" extra.
 */
public class Viewers implements Serializable {
    private String id;
    private String name;
    private String image;
    /**
     * Rank used for ordering. HomeActivity gives the first friend the list size and each later
     * friend one less, so the values run from the size down to 1.
     */
    private int viewid;
    private int viewidnew;
    private boolean show;
    private String sharename;
    /**
     * A drawable resource id, unlike image, which holds a URL.
     */
    private int imageId;
    private boolean showMutual;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getViewid() {
        return viewid;
    }

    public void setViewid(int viewid) {
        this.viewid = viewid;
    }

    public int getViewidnew() {
        return viewidnew;
    }

    public void setViewidnew(int viewidnew) {
        this.viewidnew = viewidnew;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isShowMutual() {
        return showMutual;
    }

    public void setShowMutual(boolean showMutual) {
        this.showMutual = showMutual;
    }
}
