/*
 * Adds nothing to its parent but its own serialVersionUID, so copies lose nothing.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.LevelRequestDto;

/**
 * 会员等级记录导出参数：字段与 LevelRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class LevelBean extends LevelRequestDto {

    private static final long serialVersionUID = 1L;
}
