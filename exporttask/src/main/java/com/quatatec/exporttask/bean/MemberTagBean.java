/*
 * Adds nothing to its parent but its own serialVersionUID, so copies lose nothing.
 */
package com.quatatec.exporttask.bean;

import com.quatatec.exporttask.remote.dto.MemberTagRequestDto;

/**
 * 会员标签记录导出参数：字段与 MemberTagRequestDto 相同，由 BeanUtils.copyProperties 复制
 */
public class MemberTagBean extends MemberTagRequestDto {

    private static final long serialVersionUID = 1L;
}
