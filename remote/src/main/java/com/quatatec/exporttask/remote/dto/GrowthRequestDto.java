package com.quatatec.exporttask.remote.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * @description: 成长值请求对象
 **/
public class GrowthRequestDto extends BaseRequestDto implements Serializable {
    /**
     * Bumping this value makes previously serialized instances fail to deserialize, so change it
     * only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 查询条件（会员名、手机、卡号）
     */
    private String condition;

    /**
     * 变更类型
     */
    private Integer changeType;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 变更时间-start要求数据库 起始时间
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginChangeTime;

    /**
     * 变更时间-end 要求数据库 结束时间
     */
    @JsonFormat(locale = "zh",timezone = "GMT+8",pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endChangeTime;


    /**
     * 查询条件（会员名、手机、卡号）
     *
     * @return condition 查询条件（会员名、手机、卡号）
     */
    public String getCondition() {
        return condition;
    }

    /**
     * 查询条件（会员名、手机、卡号）
     *
     * @param condition 查询条件（会员名、手机、卡号）
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * 变更类型
     *
     * @return change_type 变更类型
     */
    public Integer getChangeType() {
        return changeType;
    }

    /**
     * 变更类型
     *
     * @param changeType 变更类型
     */
    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }

    /**
     * 业务类型
     *
     * @return business_type 业务类型
     */
    public Integer getBusinessType() {
        return businessType;
    }

    /**
     * 业务类型
     *
     * @param businessType 业务类型
     */
    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    /**
     * 变更时间-start要求数据库 起始时间
     * @return
     */
    public Date getBeginChangeTime() {
        // Null means the request carries no lower bound; together with the end time this forms the
        // change-time window sent to the export service.
        return beginChangeTime;
    }

    /**
     * 变更时间-start要求数据库 起始时间
     * @param beginChangeTime
     */
    public void setBeginChangeTime(Date beginChangeTime) {
        this.beginChangeTime = beginChangeTime;
    }

    /**
     * 变更时间-end 要求数据库 结束时间
     * @return
     */
    public Date getEndChangeTime() {
        return endChangeTime;
    }

    /**
     * 变更时间-end 要求数据库 结束时间
     * @param endChangeTime
     */
    public void setEndChangeTime(Date endChangeTime) {
        this.endChangeTime = endChangeTime;
    }
}
