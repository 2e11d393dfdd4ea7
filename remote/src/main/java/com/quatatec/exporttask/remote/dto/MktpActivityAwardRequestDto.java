/*
 * Serializable data holder for company, brand, account, activity and award fields; Lombok supplies
 * all of its accessors, so the class has no logic of its own.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class MktpActivityAwardRequestDto implements Serializable {

    /**
     * A fixed version id keeps Java serialization stable; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 3606748975750607421L;

    /**
     * 公司id
     */
    private Long sysCompanyId;

    /**
     * 品牌id
     */
    private Long sysBrandId;

    /**
     * 导购门店
     */
    private String onlineOrgCode;

    /**
     * 当前用户账号
     */
    private Long sysAccountId;

    /**
     * 当前用户姓名
     */
    private String accountName;

    /**
     * 裂变活动id
     */
    private Long mktpActivityId;

    /**
     * 裂变活动类型
     */
    private Integer mktpActivityType;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 奖励名称
     */
    private String awardName;

    /**
     * 领取状态
     */
    private Integer awardReceiveStatus;

    /**
     * Boxed Boolean, so it may be null as well as true or false; Lombok names its accessors
     * getIsDataDesensitize and setIsDataDesensitize.
     */
    private Boolean isDataDesensitize;

}
