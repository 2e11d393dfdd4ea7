/*
 * Serializable holder for IDs, ID lists, flags and a string-typed time range, with no logic of its
 * own; Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.quatatec.exporttask.remote.dto;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class WxqyFriendRequestDto implements Serializable {
    private static final long serialVersionUID = 610177857714997254L;
    private Long sysCompanyId;
    private Long sysBrandId;
    private String onlineOrgCode;
    private Long sysAccountId;
    private String accountName;
    private String nameCondition;
    private String externalUserName;
    private List<Long> staffIdList;
    private Boolean memberFlag;
    private String memberPhone;
    private List<Long> labelIdList;
    private Boolean exclusiveFriend;
    private Integer friendsStatus;
    private List<Long> groupChatIdList;
    /**
     * The range bounds are plain strings, so no date parsing or format check happens here.
     */
    private String addFriendTimeStart;
    private String addFriendTimeEnd;
    private Boolean isDataDesensitize;
}
