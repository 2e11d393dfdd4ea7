/*
 * MyBatis-Plus entity whose fields map to the columns of t_file_task, one row per export task.
 */
package com.quatatec.exporttask.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 导出任务，表 t_file_task
 */
@Data
@TableName("t_file_task")
public class FileTask {

    /**
     * IdType.INPUT: the id is whatever the caller sets before insert; the database does not
     * generate it, so every insert must set it.
     */
    @TableId(type = IdType.INPUT)
    private Long taskId;                //任务ID
    private String taskName;            //任务名称
    private String fileType;            //文件类型
    private Long fileStatus;            //文件状态：0~99 未完成，100 及以上已结束
    /**
     * The tests show rows with false left out of the page list and of the unfinished-task count.
     */
    private Boolean valid;              //是否有效
    private String businessModule;      //业务模块
    private String taskType;            //任务类型
    private Long sysCompanyId;          //企业ID
    private Long sysBrandId;            //品牌ID
    private Long createUserId;          //创建用户ID
    private String createUserName;      //创建用户名称
    private Date createDate;            //提交时间
}
