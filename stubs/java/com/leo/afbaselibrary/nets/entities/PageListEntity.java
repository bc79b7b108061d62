// Stand-in for the base library com.leo.afbaselibrary (not served): one page of a paged list as the server sends it.
package com.leo.afbaselibrary.nets.entities;

import java.util.List;

public class PageListEntity<T> {

    private List<T> content;
    private int totalPages;
    private int totalElements;

    public PageListEntity() {
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
