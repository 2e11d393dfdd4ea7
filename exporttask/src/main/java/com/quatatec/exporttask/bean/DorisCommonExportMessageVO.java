/*
 * Message pairing a Doris export request with the id of the task row recorded for it.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.DorisCommonExportVO;

import java.io.Serializable;

import lombok.Data;

/**
 * Doris 导出任务消息体
 */
@Data
public class DorisCommonExportMessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private DorisCommonExportVO dorisCommonExportVO;

    private Long taskId;
}
