/*
 * A plain mutable holder for one list entry, built with the no-arg constructor and then set field
 * by field. WallpapersFragment fills author, i, thumbnail, name, url, featured flag and category.
 * It leaves image_url and cat_name null; those two serve category entries instead.
 */
package com.hd.wallpapers.macro.model;

/**
 * One wallpaper of Config.URL, or one category of Config.CAT_URL (image_url, cat_name).
 */
public class Image {

    private String author_name;
    /**
     * Read from the JSON key i; as a primitive it stays 0 when never set.
     */
    private int i;
    private String wallpaper_name;
    private String url;
    private String thumb_url;
    private String category;
    /**
     * Boxed, so an Image built without setIs_featured returns null from getIs_featured, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean is_featured;
    private String image_url;
    private String cat_name;

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getWallpaper_name() {
        return wallpaper_name;
    }

    public void setWallpaper_name(String wallpaper_name) {
        this.wallpaper_name = wallpaper_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(Boolean is_featured) {
        this.is_featured = is_featured;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
