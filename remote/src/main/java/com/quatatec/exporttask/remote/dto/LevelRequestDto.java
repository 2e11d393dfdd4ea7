/*
 * Export request for member level change records that adds the export type, the original and
 * current level, a result flag, a member-name filter and a start and end time to the inherited
 * fields. Jackson reads and writes both times as text in the "yyyy-MM-dd HH:mm:ss" pattern in
 * GMT+8, so a client sends wall-clock time in that zone rather than a timestamp.
 */
package com.quatatec.exporttask.remote.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员等级变更（升级、降级）记录导出请求
 */
@Getter
@Setter
public class LevelRequestDto extends BaseRequestDto {

    /**
     * Each subclass declares its own serialVersionUID because the inherited one does not cover the
     * subclass's serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 导出类型
     */
    private Integer opsType;

    /**
     * 会员等级校验记录
     */
    private Integer mbrCheckGradeRecord;

    /**
     * 原等级id
     */
    private Long originLevelId;

    /**
     * 当前等级id
     */
    private Long currentLevelId;

    /**
     * 结果标识
     */
    private Integer resultFlag;

    /**
     * 开始时间
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    /**
     * 结束时间
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    /**
     * 查询条件（会员名）
     */
    private String name;
}
