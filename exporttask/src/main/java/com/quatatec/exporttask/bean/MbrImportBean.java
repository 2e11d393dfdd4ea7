/*
 * Adds nothing to its parent but its own serialVersionUID, so copies lose nothing.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.MbrImportRequestDto;

/**
 * 会员导入记录导出参数：字段与 MbrImportRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class MbrImportBean extends MbrImportRequestDto {

    private static final long serialVersionUID = 1L;
}
