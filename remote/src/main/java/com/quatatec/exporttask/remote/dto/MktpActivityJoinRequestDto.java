/*
 * Serializable data holder for company, brand, account, activity, invitee, phone and key-string
 * fields; Lombok @Data generates its getters, setters, equals, hashCode and toString, so it has no
 * logic of its own.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class MktpActivityJoinRequestDto implements Serializable {

    /**
     * This value matches the award DTO's, but each class checks its own id, so the shared number
     * causes no clash.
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
     * 被邀请人昵称
     */
    private String inviteeExternalName;

    /**
     * 被邀请人状态
     */
    private Integer inviteeStatus;

    /**
     * 导购 ID 集合 key
     */
    private String staffIdsKey;

    /**
     * 当前群 ID 集合 key
     */
    private String groupChatIdKey;

    /**
     * 绑定手机号
     */
    private String sharePhone;

    /**
     * Boxed so null is allowed; Lombok exposes it as getIsDataDesensitize and
     * setIsDataDesensitize.
     */
    private Boolean isDataDesensitize;

}
