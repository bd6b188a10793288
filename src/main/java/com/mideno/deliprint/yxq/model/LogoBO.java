/*
 * Holds logo entries and their category list, both starting empty.
 */
package com.mideno.deliprint.yxq.model;

import java.util.ArrayList;
import java.util.List;

public class LogoBO {

    private List<LogoContentBO> datalist=new ArrayList<>();
    private List<LogoSortBO> typelist=new ArrayList<>();

    /**
     * Replaces a null list, such as one stored by setDatalist(null), with a new empty list, so the
     * result is never null.
     */
    public List<LogoContentBO> getDatalist() {
        if (datalist==null){
            datalist=new ArrayList<>();
        }
        return datalist;
    }

    public List<LogoSortBO> getTypelist() {
        if (typelist==null){
            typelist=new ArrayList<>();
        }
        return typelist;
    }

    public void setDatalist(List<LogoContentBO> datalist) {
        this.datalist = datalist;
    }

    public void setTypelist(List<LogoSortBO> typelist) {
        this.typelist = typelist;
    }
}
