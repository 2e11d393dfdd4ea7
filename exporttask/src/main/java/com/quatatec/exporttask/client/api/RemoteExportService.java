/*
 * Adapts remote export calls to the internal IExportService. Most methods log the request and
 * check that the request, its company id and its brand id are present, plus an operation type or
 * definition type where that export needs one. They then copy the request DTO into the matching
 * internal bean and delegate. Their response is built here with success=true and result=false; a
 * failed check attaches an ErrorInfo from ExceptionEnum and returns without calling the service,
 * while a service result is copied in, together with its error info when that result is false. The
 * friend and activity exports skip this layer and pass their DTOs through unchanged.
 */
package com.quatatec.exporttask.client.api;

import com.alibaba.fastjson.JSON;
import com.quatatec.exporttask.bean.ExtendPropertyBean;
import com.quatatec.exporttask.bean.GrowthBean;
import com.quatatec.exporttask.bean.LevelBean;
import com.quatatec.exporttask.bean.MbrImportBean;
import com.quatatec.exporttask.bean.MemberTagBean;
import com.quatatec.exporttask.bean.PayRechargeBean;
import com.quatatec.exporttask.common.bean.ErrorInfo;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.enums.ExceptionEnum;
import com.quatatec.exporttask.remote.dto.ExtendPropertyRequestDto;
import com.quatatec.exporttask.remote.dto.GrowthRequestDto;
import com.quatatec.exporttask.remote.dto.LevelRequestDto;
import com.quatatec.exporttask.remote.dto.MbrImportRequestDto;
import com.quatatec.exporttask.remote.dto.MemberTagRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityAwardRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityJoinRequestDto;
import com.quatatec.exporttask.remote.dto.PayCardRequestDto;
import com.quatatec.exporttask.remote.dto.WxqyFriendRequestDto;
import com.quatatec.exporttask.remote.service.IRemoteExportService;
import com.quatatec.exporttask.service.inter.IExportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RemoteExportService implements IRemoteExportService {
    private static final Logger log = LoggerFactory.getLogger(RemoteExportService.class);
    /**
     * This is the delegate for every export. The DTO-to-bean copies here exist because most of its
     * methods take internal beans; the four pass-through methods hand it the DTOs directly.
     */
    @Autowired
    private IExportService service;

    /**
     * Checks run in a fixed order: request, company, brand, then operation type. The first missing
     * field decides the error code. For example, a request with sysCompanyId=1 and brandId=null
     * returns success=true, result=false and the BRAND_IS_NULL error, and opsType is never
     * checked.
     */
    @Override
    public ResultBean<Boolean> exportLevelDescRecored(LevelRequestDto dto) {
        log.info("进入导出降级记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        // Here success=true only means the call was handled. Callers must read result, which stays
        // false unless the service reports true.
        result.setSuccess(true);
        result.setResult(false);
        // A null request is caught before any field is read and returns REQUEST_IS_NULL.
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // The level descent and ascent exports require an operation type; the level change export
        // further down does not check for one.
        if (dto.getOpsType() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.OPS_TYPE_IS_NULL.getErrCode(), ExceptionEnum.OPS_TYPE_IS_NULL.getErrCodeDes()));
            return result;
        }
        LevelBean levelBean = new LevelBean();
        // Spring's BeanUtils copies each property whose name and type match on both classes. DTO
        // fields with no matching property on LevelBean are dropped without error, so a new
        // request field needs a matching bean property before it can reach the service.
        BeanUtils.copyProperties(dto, levelBean);
        // The service receives the bean only after every check above has passed; this call is the
        // method's only side effect.
        ResultBean<Boolean> resultBean = service.exportLevelDescRecored(levelBean);
        // The service's Boolean is copied as it is. Its error info is taken over only when the
        // result is false, so any error info on a true result is not passed on.
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出降级记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * Repeats the checks and the LevelBean copy of exportLevelDescRecored and differs only in the
     * service method it calls, so the service alone separates ascent records from descent records.
     */
    @Override
    public ResultBean<Boolean> exportLevelAscRecored(LevelRequestDto dto) {
        log.info("进入导出升级记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getOpsType() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.OPS_TYPE_IS_NULL.getErrCode(), ExceptionEnum.OPS_TYPE_IS_NULL.getErrCodeDes()));
            return result;
        }
        LevelBean levelBean = new LevelBean();
        BeanUtils.copyProperties(dto, levelBean);
        ResultBean<Boolean> resultBean = service.exportLevelAscRecored(levelBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出升级记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出成长值记录
     */
    @Override
    public ResultBean<Boolean> exportGrowthRecord(GrowthRequestDto dto) {
        // Growth record exports need only the request, company and brand; no type field is checked
        // before the copy into GrowthBean.
        log.info("进入导出成长值记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        GrowthBean growthBean = new GrowthBean();
        BeanUtils.copyProperties(dto, growthBean);
        ResultBean<Boolean> resultBean = service.exportGrowthRecord(growthBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出成长值记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出会员自定义属性
     */
    @Override
    public ResultBean<Boolean> exportExtendProperty(ExtendPropertyRequestDto dto) {
        log.info("进入导出会员自定义属性:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // The definition type is the one extra required field for custom property exports. Without
        // it the EXTEND_IS_NULL error is returned and the service is not called.
        if (dto.getDefType() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.EXTEND_IS_NULL.getErrCode(), ExceptionEnum.EXTEND_IS_NULL.getErrCodeDes()));
            return result;
        }
        ExtendPropertyBean propertyBean = new ExtendPropertyBean();
        BeanUtils.copyProperties(dto, propertyBean);
        ResultBean<Boolean> resultBean = service.exportExtendProperty(propertyBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出会员自定义属性结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出会员导入记录
     */
    @Override
    public ResultBean<Boolean> exportMbrImport(MbrImportRequestDto dto) {
        log.info("进入导出会员导入记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // Only the properties that MbrImportBean shares by name and type with the request DTO
        // reach the service.
        MbrImportBean importBean = new MbrImportBean();
        BeanUtils.copyProperties(dto, importBean);
        ResultBean<Boolean> resultBean = service.exportMbrImport(importBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出会员导入记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出等级变更记录
     */
    @Override
    public ResultBean<Boolean> exportLevelChangeRecord(LevelRequestDto dto) {
        log.info("进入导出等级变更记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // This export reuses LevelBean like the ascent and descent exports but skips the opsType
        // check, so a request without an operation type still reaches the service.
        LevelBean levelBean = new LevelBean();
        BeanUtils.copyProperties(dto, levelBean);
        ResultBean<Boolean> resultBean = service.exportLevelChangeRecord(levelBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出等级变更记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出付费卡购买记录
     */
    @Override
    public ResultBean<Boolean> exportPayCardRecord(PayCardRequestDto dto) {
        log.info("进入付费卡购买记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // The pay card DTO is copied into a PayRechargeBean, so only the properties named and
        // typed the same on both classes are carried over.
        PayRechargeBean rechargeBean = new PayRechargeBean();
        BeanUtils.copyProperties(dto, rechargeBean);
        ResultBean<Boolean> resultBean = service.exportPayCardRecord(rechargeBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出付费卡购买记录结果:{}", JSON.toJSONString(result));
        return result;
    }

    /**
     * 导出会员标签记录
     */
    @Override
    public ResultBean<Boolean> exportMemberTag(MemberTagRequestDto dto) {
        log.info("进入会员标签记录:{}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (dto == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.REQUEST_IS_NULL.getErrCode(), ExceptionEnum.REQUEST_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getSysCompanyId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.COMPANY_IS_NULL.getErrCode(), ExceptionEnum.COMPANY_IS_NULL.getErrCodeDes()));
            return result;
        }
        if (dto.getBrandId() == null) {
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.BRAND_IS_NULL.getErrCode(), ExceptionEnum.BRAND_IS_NULL.getErrCodeDes()));
            return result;
        }
        // The tag export has the same three checks as the growth export; MemberTagBean gets only
        // the matching properties.
        MemberTagBean memberTagBean = new MemberTagBean();
        BeanUtils.copyProperties(dto, memberTagBean);
        ResultBean<Boolean> resultBean = service.exportMemberTag(memberTagBean);
        result.setResult(resultBean.getResult());
        if (!resultBean.getResult()) {
            result.setErrorInfo(resultBean.getErrorInfo());
        }
        log.info("导出会员标签记录结果:{}", JSON.toJSONString(result));
        return result;
    }


    /**
     * 导出好友数据
     */
    @Override
    public ResultBean<Boolean> exportWxqyFriend(WxqyFriendRequestDto dto) {
        // Passes the DTO through with no logging, null checks or bean copy; both validation and
        // the content of the response are left to IExportService.
        return service.exportWxqyFriend(dto);
    }

    /**
     * 导出活动分享记录
     */
    @Override
    public ResultBean<Boolean> exportActivityShareRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto) {
        // The share and invite exports both take MktpActivityJoinRequestDto and are told apart
        // only by the service method they call.
        return service.exportActivityShareRecord(mktpActivityJoinRequestDto);
    }

    /**
     * 导出活动奖励记录
     */
    @Override
    public ResultBean<Boolean> exportActivityAwardRecord(MktpActivityAwardRequestDto mktpActivityAwardRequestDto) {
        // Uses the same pass-through as the friend export; the award DTO reaches the service
        // unchanged, with no checks made here.
        return service.exportActivityAwardRecord(mktpActivityAwardRequestDto);
    }

    /**
     * 导出活动邀请记录
     */
    @Override
    public ResultBean<Boolean> exportActivityInviteRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto) {
        // Sends the same join DTO type as the share export to the invite-specific service method,
        // again with no checks made here.
        return service.exportActivityInviteRecord(mktpActivityJoinRequestDto);
    }


}
