/*
 * Carries an export request: which brand, company and account ask for it, which business module
 * and task it belongs to, the file name, the ordered columns to write and the callback service to
 * notify. Bean Validation annotations mark the required fields and their error messages.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;
import java.util.LinkedList;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 *   共通服务对外暴露vo
 * </p>
 *
 */
@Getter
@Setter
public class CommonExportVO implements Serializable {

    @NotNull(message = "品牌ID不能为空")
    private Long sysBrandId;

    @NotNull(message = "企业ID不能为空")
    private Long sysCompanyId;

    @NotNull(message = "用户ID不能为空")
    private Long accountId;

    @NotBlank(message = "用户名字不能为空")
    private String accountName;

    @NotBlank(message = "业务模块不能为空")
    private String businessModule;

    @NotBlank(message = "业务任务类型不能为空")
    private String taskType;

    @NotBlank(message = "业务任务名称不能为空")
    private String taskName;

    /**
     * This is the only string without a constraint, so a request may leave out the export
     * condition and still pass validation.
     */
    private String exportCondition;

    @NotBlank(message = "文件名不能为空")
    private String exportFileName;

    @NotEmpty(message = "列不能为空")
    private LinkedList<String> exportColumn;

    @NotBlank(message = "回调服务名不能为空")
    private String callbackServerName;

    @NotBlank(message = "回调服务地址不能为空")
    private String callbackServerUrl;

    /**
     * A primitive int cannot be null, so it is 0 whenever the sender leaves it out.
     */
    private int isPage = 0;
}
