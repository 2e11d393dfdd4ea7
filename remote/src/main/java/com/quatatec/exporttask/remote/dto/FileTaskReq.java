/*
 * Holds the filters for querying file tasks: company, brand, name, file type, submit-time range,
 * module, task type and creator. It adds these fields to whatever BasePageReq declares.
 */
package com.quatatec.exporttask.remote.dto;

import com.quatatec.exporttask.remote.dto.base.BasePageReq;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class FileTaskReq extends BasePageReq {
    private Long sysCompanyId;          //企业ID
    private Long sysBrandId;            //品牌ID
    private String taskName;            //任务名称
    private String fileType;            //文件类型
    /**
     * Both submit-time bounds are plain strings, so their format is not checked here.
     */
    private String timeStart;           //提交开始时间
    private String timeEnd;             //提交结束时间
    private String businessModule;      //业务模块
    private String taskType;            //任务类型
    private Long createUserId;          //创建用户ID
}
