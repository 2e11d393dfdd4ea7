/*
 * Carries an export request that names the JDBC URL, username and password to read from, along
 * with the brand, company, account, business module, task and file-name prefix. Lombok @Data
 * generates accessors, equals, hashCode and toString for all of these fields.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class DorisCommonExportVO implements Serializable {

    /**
     * A fixed serial version keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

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
     * 导出条件
     */
    @NotBlank(message = "导出条件不能为空")
    private String exportCondition;

    /**
     * The validation message calls this value a file-name prefix rather than a full file name.
     */
    @NotBlank(message = "文件名前缀不能为空")
    private String exportFileName;

    @NotBlank(message = "jdbcUrl不能为空")
    private String jdbcUrl;

    @NotBlank(message = "jdbcUsername不能为空")
    private String jdbcUsername;

    @NotBlank(message = "jdbcPassword不能为空")
    private String jdbcPassword;

    /**
     * Neither this list nor the next has a constraint, so either may be null or empty.
     */
    private List<String> varcharColumnToPreventDigitizationList;

    private List<String> arrayColumnToStringList;



}
