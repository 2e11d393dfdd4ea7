/*
 * Export request for extended member properties that adds property name, type and definition-type
 * filters to the inherited company, brand and account fields.
 */
package com.quatatec.exporttask.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员扩展属性导出请求
 */
@Getter
@Setter
public class ExtendPropertyRequestDto extends BaseRequestDto {

    private static final long serialVersionUID = 1L;

    /**
     * 属性名称
     */
    private String propertyName;

    /**
     * 属性类型
     */
    private String propertyType;

    /**
     * 基础信息或扩展属性
     */
    private Integer defType;
}
