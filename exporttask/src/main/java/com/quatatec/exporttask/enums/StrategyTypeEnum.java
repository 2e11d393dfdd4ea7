/*
 * Names the export strategies, each with a type string and a description; for every constant the
 * type string equals the constant's own name, so getType matches name() unless setType has changed
 * it.
 */
package com.quatatec.exporttask.enums;

public enum StrategyTypeEnum {
    LEVEL_DESC_STRATEGY("LEVEL_DESC_STRATEGY","导出会员降级记录策略"),
    LEVEL_ASC_STRATEGY("LEVEL_ASC_STRATEGY","导出会员升级记录策略"),
    MEMBER_GROWTH_STRATEGY("MEMBER_GROWTH_STRATEGY","导出成长值记录策略"),
    EXTEND_PROPERTY_STRATEGY("EXTEND_PROPERTY_STRATEGY","导出会员扩展属性策略"),
    MEMBER_IMPORT_STRATEGY("MEMBER_IMPORT_STRATEGY","导出会员导入记录策略"),
    LEVEL_CHANGE_STRATEGY("LEVEL_CHANGE_STRATEGY","导出会员等级变更记录策略"),
    PAY_CARD_RECORD_STRATEGY("PAY_CARD_RECORD_STRATEGY","导出付费卡记录策略"),
    MEMBER_TAG_STRATEGY("MEMBER_TAG_STRATEGY","导出会员标签策略"),
    WXQY_FRIEND("WXQY_FRIEND","导出企微好友策略"),
    ACTIVITY_SHARE_RECORD("ACTIVITY_SHARE_RECORD","导出私域营销裂变活动参与记录策略"),
    ACTIVITY_AWARD_RECORD("ACTIVITY_AWARD_RECORD","导出私域营销裂变活动获奖记录策略"),
    ACTIVITY_INVITE_RECORD("ACTIVITY_INVITE_RECORD","导出私域营销裂变活动邀请记录策略");

    private String type;

    private String des;

    StrategyTypeEnum(String type, String des) {
        this.type = type;
        this.des = des;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum constants are shared singletons, so this changes the type that every holder of the
     * constant sees from then on.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    /**
     * Likewise changes the shared constant's description for all later readers.
     */
    public void setDes(String des) {
        this.des = des;
    }
}
