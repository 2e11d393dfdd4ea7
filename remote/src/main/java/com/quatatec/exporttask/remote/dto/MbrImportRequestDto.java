/*
 * Export request for member import records that adds a search condition, an import time range, an
 * import status and export record ids to the inherited fields. The time bounds and ids are plain
 * strings, so this class enforces no format.
 */
package com.quatatec.exporttask.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员导入记录导出请求
 */
@Getter
@Setter
public class MbrImportRequestDto extends BaseRequestDto {

    private static final long serialVersionUID = 1L;

    /**
     * 查询条件
     */
    private String condition;

    /**
     * 导入时间-开始
     */
    private String createDateStart;

    /**
     * 导入时间-结束
     */
    private String createDateEnd;

    /**
     * 导入状态
     */
    private Integer importStatus;

    /**
     * 会员导出记录id
     */
    private String mbrMemberExportIds;
}
