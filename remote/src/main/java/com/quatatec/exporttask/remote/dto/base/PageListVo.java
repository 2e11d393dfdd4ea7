/*
 * Serializable page of results that holds the rows of one page and the total count, with
 * Lombok-generated accessors.
 */
package com.quatatec.exporttask.remote.dto.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果
 */
@Data
@NoArgsConstructor
public class PageListVo<T> implements Serializable {

    /**
     * Starts as an empty list, so an instance built with the no-argument constructor holds no rows
     * instead of null. The four-argument constructor stores the given list as is.
     */
    private List<T> list = new ArrayList<>();   //当前页记录
    /**
     * A count of all matching rows across every page, not the size of this page's list.
     */
    private int total;                          //总条数
    private int pageNum;                        //当前页码
    private int pageSize;                       //每页条数

    public PageListVo(List<T> list, int total, int pageNum, int pageSize) {
        this.list = list;
        this.total = total;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
