/*
 * Paging input whose page numbers start at 1.
 */
package com.quatatec.exporttask.remote.dto.base;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 分页请求：页码从 1 开始（MyBatis-Plus 的页码）
 */
@Setter
@Getter
public class BasePageReq implements Serializable {
    /**
     * A page and size the caller omits stay at 1 and 10, but an explicit null overrides these
     * defaults.
     */
    private Integer pageNum = 1;        //页码
    private Integer pageSize = 10;      //每页条数
}
