/*
 * Holds one page of a paged result: the page index and page size, the total count, and that page's
 * entries as a List of the type named list. It has plain getters and setters with no checks, so
 * the list stays null until set.
 */
package com.mideno.deliprint.yxq.file.bean;

import java.util.List;

/**
 * One page of the user's print history or cloud template list.
 */
public class ContinuousHistoryBean {

    private int pageIndex;

    private int pageSize;

    private int total;

    private List<list> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }
}
