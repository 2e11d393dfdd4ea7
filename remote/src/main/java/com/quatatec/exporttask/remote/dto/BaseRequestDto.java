/*
 * Serializable fields shared by the member export requests: company, brand, the requesting account
 * and its name, and whether member data is desensitized.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员记录导出请求的公共字段
 */
@Getter
@Setter
public class BaseRequestDto implements Serializable {

    /**
     * Boxed types let each field stay null when a caller leaves it out, the desensitize flag
     * included.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 公司id
     */
    private Long sysCompanyId;

    /**
     * 品牌id
     */
    private Long brandId;

    /**
     * 当前用户账号
     */
    private Long sysAccountId;

    /**
     * 当前用户姓名
     */
    private String accountName;

    /**
     * 会员数据是否脱敏
     */
    private Boolean memberDataDesensitize;
}
