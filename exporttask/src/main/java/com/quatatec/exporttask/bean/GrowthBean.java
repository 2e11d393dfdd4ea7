/*
 * Adds nothing to its parent but its own serialVersionUID, so copies lose nothing.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.GrowthRequestDto;

/**
 * 成长值记录导出参数：字段与 GrowthRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class GrowthBean extends GrowthRequestDto {

    private static final long serialVersionUID = 1L;
}
