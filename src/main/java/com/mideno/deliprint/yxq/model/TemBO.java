/*
 * Groups a template catalogue: two lists of sort entries and one list of template entries, each
 * starting empty.
 */
package com.mideno.deliprint.yxq.model;

import java.util.ArrayList;
import java.util.List;

public class TemBO {
    /**
     * Unlike LogoBO, these getters do not guard against null. A list replaced with null through a
     * setter is returned as null.
     */
    private List<TemSortBO> spelist=new ArrayList<>();
    private List<TemSortBO> tablist=new ArrayList<>();
    private List<TemContentBO> datalist=new ArrayList<>();

    public List<TemContentBO> getDatalist() {
        return datalist;
    }

    public List<TemSortBO> getSpelist() {
        return spelist;
    }

    public List<TemSortBO> getTablist() {
        return tablist;
    }

    public void setDatalist(List<TemContentBO> datalist) {
        this.datalist = datalist;
    }

    public void setSpelist(List<TemSortBO> spelist) {
        this.spelist = spelist;
    }

    public void setTablist(List<TemSortBO> tablist) {
        this.tablist = tablist;
    }
}
