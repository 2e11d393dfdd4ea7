/*
 * Serializable row of the export task list that describes one task. It holds the task's name, file
 * type and status, business module and type, and the company, brand and creator it belongs to.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 导出任务列表的一行
 */
@Data
public class FileTaskDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;                //任务ID
    private String taskName;            //任务名称
    private String fileType;            //文件类型
    private Long fileStatus;            //文件状态
    private String businessModule;      //业务模块
    private String taskType;            //任务类型
    private Long sysCompanyId;          //企业ID
    private Long sysBrandId;            //品牌ID
    private Long createUserId;          //创建用户ID
    private String createUserName;      //创建用户名称
    /**
     * Unlike the Date fields of the request classes, this one has no JsonFormat, so Jackson writes
     * it in the mapper's default date form.
     */
    private Date createDate;            //提交时间
}
