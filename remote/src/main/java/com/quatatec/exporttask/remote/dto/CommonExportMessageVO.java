/*
 * Bundles an export request with its task id into one serializable message.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 导出任务消息体
 */
@Data
public class CommonExportMessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private CommonExportVO commonExportVO;

    private Long taskId;
}
