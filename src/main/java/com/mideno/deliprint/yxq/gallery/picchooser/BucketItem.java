package com.mideno.deliprint.yxq.gallery.picchooser;

/**
 * One album of the picture chooser (or, inside an album, one picture): its name, the picture
 * shown for it, an optional thumbnail, the bucket id and the number of pictures.
 */
public class BucketItem {

    public final String name;
    public final String image;
    public final String thumbnail;
    public final int id;
    public int images = 1;

    public BucketItem(String name, String image, String thumbnail, int id) {
        this.name = name;
        this.image = image;
        this.thumbnail = thumbnail;
        this.id = id;
    }
}
