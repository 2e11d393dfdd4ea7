/*
 * Export request for member tag records that adds string filters to the inherited fields. These
 * cover the tag, the operator, the affected member, an operation time range, the action, the
 * guide, the store, the card number and the phone.
 */
package com.quatatec.exporttask.remote.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员标签记录导出请求
 */
@Getter
@Setter
public class MemberTagRequestDto extends BaseRequestDto {

    private static final long serialVersionUID = 1L;

    private String labelName;           //标签名称
    private String labelType;           //标签类型
    private String operationUserName;   //操作人
    private String userCode;            //操作人编码
    private String operatedMemberName;  //被操作会员名
    /**
     * Both operation time bounds are strings with no JsonFormat, so the service that reads them
     * decides how to parse them.
     */
    private String operationStartTime;  //操作时间-开始
    private String operationEndTime;    //操作时间-结束
    private String actions;             //操作动作
    private String staffCode;           //导购编码
    private String storeName;           //门店名称
    private String storeCode;           //门店编码
    private String cardNo;              //会员卡号
    private String phone;               //手机号
}
