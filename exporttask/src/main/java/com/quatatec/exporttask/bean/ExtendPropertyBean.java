/*
 * Adds no fields or methods to its parent; it declares only its own serialVersionUID.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.ExtendPropertyRequestDto;

/**
 * 扩展属性导出参数：字段与 ExtendPropertyRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class ExtendPropertyBean extends ExtendPropertyRequestDto {

    private static final long serialVersionUID = 1L;
}
