package com.quatatec.exporttask.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 发送到 TOPIC_EXPORT_NEW 的导出消息
 */
@Data
public class MessageBean implements Serializable {

    /**
     * The id is fixed. The body holds either a string map or a request DTO, depending on the
     * strategy.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 任务id，对应 t_file_task.task_id
     */
    private Long taskId;

    /**
     * 导出策略，见 StrategyTypeEnum
     */
    private String strategyType;

    /**
     * 导出条件：字符串 map，或请求对象本身
     */
    private Object body;
}
