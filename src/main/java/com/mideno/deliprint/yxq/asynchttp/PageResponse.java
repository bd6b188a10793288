package com.mideno.deliprint.yxq.asynchttp;

import java.util.List;

/**
 * One page of a paged list answer: the items of the page and the paging figures.
 */
public class PageResponse<T> {

    private int pageIndex;

    private int pageSize;

    private int total;

    private List<T> list;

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

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
