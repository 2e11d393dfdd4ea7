/*
 * Export request for paid card purchases that adds a search condition, a paid level, a status, and
 * store and guide id lists to the inherited fields. It also adds two time ranges, one for purchase
 * and one for expiry. Jackson reads and writes all four Date bounds as "yyyy-MM-dd HH:mm:ss" text
 * in GMT+8.
 */
package com.quatatec.exporttask.remote.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 付费卡购买记录导出请求
 */
@Getter
@Setter
public class PayCardRequestDto extends BaseRequestDto {

    /**
     * Either id list may be null when a request omits it, so a reader has to tell a missing list
     * apart from an empty one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 查询条件（会员名、手机、卡号）
     */
    private String condition;

    /**
     * 付费等级id
     */
    private Long payLevelId;

    /**
     * 门店id
     */
    private List<Long> storeIdList;

    /**
     * 导购id
     */
    private List<Long> guideIdList;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 购买时间-开始
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date buyTimeBegin;

    /**
     * 购买时间-结束
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date buyTimeEnd;

    /**
     * 到期时间-开始
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date expireTimeBegin;

    /**
     * 到期时间-结束
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date expireTimeEnd;
}
