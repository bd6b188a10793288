/*
 * Named group of MaterialsClassificationItemBO entries, where materialName labels the group and
 * pictureList holds its items. Both fields are plain references with no checks, so the list may be
 * null, empty or shared with the caller.
 */
package com.mideno.deliprint.yxq.model.bo.materials;

import java.util.List;

public class MaterialsClassificationItemGroupBO {
    private String materialName;
    private List<MaterialsClassificationItemBO> pictureList;

    public String getMaterialName() {
        return materialName;
    }

    public List<MaterialsClassificationItemBO> getPictureList() {
        return pictureList;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPictureList(List<MaterialsClassificationItemBO> pictureList) {
        this.pictureList = pictureList;
    }
}
