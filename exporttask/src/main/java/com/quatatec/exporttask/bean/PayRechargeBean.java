/*
 * Adds nothing to its parent but its own serialVersionUID, so copies lose nothing.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.PayCardRequestDto;

/**
 * 付费卡记录导出参数：字段与 PayCardRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class PayRechargeBean extends PayCardRequestDto {

    private static final long serialVersionUID = 1L;
}
