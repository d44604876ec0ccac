package com.hd.wallpapers.macro.helper;

/**
 * One app of Config.MORE_APPS_URL: name holds the link that MoreAdapter opens.
 */
public class PojoMore {

    private String name;
    private String image_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
