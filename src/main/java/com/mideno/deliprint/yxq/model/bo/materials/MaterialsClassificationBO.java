/*
 * Material category with an int id and a categoryName; unlike most models here it is not
 * Serializable.
 */
package com.mideno.deliprint.yxq.model.bo.materials;


public class MaterialsClassificationBO {

    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
