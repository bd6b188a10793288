/*
 * One material item: an int id, an image url and an already flag. It is not Serializable, so it
 * cannot be put into a Serializable extra.
 */
package com.mideno.deliprint.yxq.model.bo.materials;


public class MaterialsClassificationItemBO {

    private int id;
    private String url;
    private boolean already;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAlready() {
        return already;
    }

    public void setAlready(boolean already) {
        this.already = already;
    }
}
