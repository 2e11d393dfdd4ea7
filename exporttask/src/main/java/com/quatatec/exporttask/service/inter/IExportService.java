package com.quatatec.exporttask.service.inter;

import com.quatatec.exporttask.bean.ExtendPropertyBean;
import com.quatatec.exporttask.bean.GrowthBean;
import com.quatatec.exporttask.bean.LevelBean;
import com.quatatec.exporttask.bean.MbrImportBean;
import com.quatatec.exporttask.bean.MemberTagBean;
import com.quatatec.exporttask.bean.PayRechargeBean;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.remote.dto.MktpActivityAwardRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityJoinRequestDto;
import com.quatatec.exporttask.remote.dto.WxqyFriendRequestDto;

/**
 * 数据导出服务
 */
public interface IExportService {

    /**会员降级记录导出
     */
    ResultBean<Boolean> exportLevelDescRecored(LevelBean levelBean);

    /**会员升级记录导出
     */
    ResultBean<Boolean> exportLevelAscRecored(LevelBean levelBean);

    /**
     * 成长值记录导出
     */
    ResultBean<Boolean> exportGrowthRecord(GrowthBean growthBean);

    /**
     * 扩展属性导出
     */
    ResultBean<Boolean> exportExtendProperty(ExtendPropertyBean extendPropertyBean);

    /**
     * 会员导入记录导出
     */
    ResultBean<Boolean> exportMbrImport(MbrImportBean mbrImportBean);

    /**
     * 会员等级变更记录导出
     */
    ResultBean<Boolean> exportLevelChangeRecord(LevelBean levelBean);

    /**
     * 付费卡记录导出
     */
    ResultBean<Boolean> exportPayCardRecord(PayRechargeBean payRechargeBean);

    /**
     * 会员标签导出
     */
    ResultBean<Boolean> exportMemberTag(MemberTagBean memberTagBean);

    /**
     * 企微好友导出
     */
    ResultBean<Boolean> exportWxqyFriend(WxqyFriendRequestDto wxqyFriendRequestDto);

    /**
     * 导出私域营销裂变活动参与记录
     */
    ResultBean<Boolean> exportActivityShareRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto);

    /**
     * 导出私域裂变活动获奖记录
     */
    ResultBean<Boolean> exportActivityAwardRecord(MktpActivityAwardRequestDto mktpActivityAwardRequestDto);

    /**
     * 导出私域裂变活动邀请记录
     */
    ResultBean<Boolean> exportActivityInviteRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto);
}
