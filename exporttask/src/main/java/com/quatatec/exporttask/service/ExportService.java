/*
 * Turns each export request into an asynchronous export job in two steps. First it records a task
 * row through baseComponent.insertTaskFile; a null return stops the request with the ongoing-count
 * error. Otherwise it builds a MessageBean carrying the new task id, a StrategyTypeEnum type that
 * selects the export kind, and a body. The body is either a string map flattened from the request
 * bean or the request DTO itself. The message is then sent to topic "TOPIC_EXPORT_NEW" through
 * rocketMQTemplate. The insert must come first because the message needs the task id, and nothing
 * here removes the task row when the send later throws.
 */
package com.quatatec.exporttask.service;

import cn.quatatec.rocketmq.spring.core.producer.Destination;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.quatatec.exporttask.bean.ExtendPropertyBean;
import com.quatatec.exporttask.bean.GrowthBean;
import com.quatatec.exporttask.bean.LevelBean;
import com.quatatec.exporttask.bean.MbrImportBean;
import com.quatatec.exporttask.bean.MemberTagBean;
import com.quatatec.exporttask.bean.MessageBean;
import com.quatatec.exporttask.bean.PayRechargeBean;
import com.quatatec.exporttask.common.bean.ErrorInfo;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.component.BaseComponent;
import com.quatatec.exporttask.dao.entity.FileTask;
import com.quatatec.exporttask.enums.ExceptionEnum;
import com.quatatec.exporttask.enums.StrategyTypeEnum;
import com.quatatec.exporttask.remote.dto.MktpActivityAwardRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityJoinRequestDto;
import com.quatatec.exporttask.remote.dto.WxqyFriendRequestDto;
import com.quatatec.exporttask.service.inter.IExportService;
import com.google.common.base.Joiner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton holding no per-request state: every call works only on its own locals and the
 * two injected beans, so concurrent export requests do not interfere through this class.
 */
@Service
public class ExportService implements IExportService {

    private static final Logger log = LoggerFactory.getLogger(ExportService.class);

    /**
     * Creates the task record for each export; every method treats a null return as "no more tasks
     * may be started" and reports ONGOING_COUNT_OUT_EXCEPTION without sending anything.
     */
    @Autowired
    private BaseComponent baseComponent;

    /**
     * Producer shared by all export methods; every send in this class targets the same topic, and
     * the strategy type inside the message is what tells the export kinds apart.
     */
    @Autowired
    private RocketMQTemplate rocketMQTemplate;

    /**
     * Queues a level-record export under LEVEL_DESC_STRATEGY; the body has the same keys and rules
     * as exportLevelAscRecored and exportLevelChangeRecord, and only the strategy type and log
     * text differ.
     */
    @Override
    public ResultBean<Boolean> exportLevelDescRecored(LevelBean levelBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        // The result starts as true and is set to false only on the two failure paths below;
        // unlike the WeChat-friend and activity methods, the success flag is not set here.
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(levelBean.getBrandId(), levelBean.getSysCompanyId()
                , levelBean.getSysAccountId(), levelBean.getAccountName(), "导出升降级记录");
        // Returning here means no message is sent, so the caller gets result false plus the error
        // code and description of ONGOING_COUNT_OUT_EXCEPTION.
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        // The nonNull guard matters because String.valueOf on a null object yields the four-letter
        // text "null"; with the guard an absent filter is stored as a null map value instead.
        map.put("opsType", Objects.nonNull(levelBean.getOpsType()) ? String.valueOf(levelBean.getOpsType()) : null);
        // brandId and sysCompanyId have no guard, so a null id would be sent as the text "null"
        // rather than as a null value.
        map.put("brandId", String.valueOf(levelBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(levelBean.getSysCompanyId()));
        map.put("mbrCheckGradeRecord", Objects.nonNull(levelBean.getMbrCheckGradeRecord()) ? String.valueOf(levelBean.getMbrCheckGradeRecord()) : null);
        map.put("originLevelId", Objects.nonNull(levelBean.getOriginLevelId()) ? String.valueOf(levelBean.getOriginLevelId()) : null);
        map.put("currentLevelId", Objects.nonNull(levelBean.getCurrentLevelId() )? String.valueOf(levelBean.getCurrentLevelId()) : null);
        map.put("resultFlag", Objects.nonNull(levelBean.getResultFlag()) ? String.valueOf(levelBean.getResultFlag()) : null);
        // Dates go out as "yyyy-MM-dd HH:mm:ss" text in the JVM default time zone, and the guard
        // keeps getStringDate from receiving null, which would throw inside format.
        map.put("startTime", Objects.nonNull(levelBean.getStartTime()) ? getStringDate(levelBean.getStartTime()) : null);
        map.put("endTime", Objects.nonNull(levelBean.getEndTime()) ? getStringDate(levelBean.getEndTime()) : null);
        map.put("name", levelBean.getName());
        // Maps the nullable Boolean to "1" only when it is TRUE; null and FALSE both give "0".
        // Checking null first avoids the NullPointerException that unboxing a null Boolean in the
        // if would cause.
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = levelBean.getMemberDataDesensitize();
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        // The consumer of TOPIC_EXPORT_NEW can only tell this export from the ascending and change
        // variants by this type, since the three bodies are built identically.
        messageBean.setStrategyType(StrategyTypeEnum.LEVEL_DESC_STRATEGY.getType());
        messageBean.setBody(map);


        log.info("发送降级导出记录消息入参,{}", messageBean);
        try{
            // Any exception from the send, whether checked or runtime, is caught and turned into
            // SEND_MQ_EXCEPTION with result false, so the caller never sees the exception itself;
            // the task row inserted above stays in place.
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Builds a new SimpleDateFormat on every call because that class keeps mutable state and is
     * not thread-safe, so one shared instance could corrupt output under concurrent requests.
     * Passing null throws, which is why every caller checks nonNull first.
     */
    public static String getStringDate(Date date){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Queues a level-record export under LEVEL_ASC_STRATEGY; the task name, body keys, null
     * handling and desensitize flag match exportLevelDescRecored exactly.
     */
    @Override
    public ResultBean<Boolean> exportLevelAscRecored(LevelBean levelBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(levelBean.getBrandId(), levelBean.getSysCompanyId()
                , levelBean.getSysAccountId(), levelBean.getAccountName(), "导出升降级记录");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        // Absent optional filters become null map values, not the text "null", by the same nonNull
        // rule used in the descending export.
        Map<String, String> map = new HashMap<>();
        map.put("opsType", Objects.nonNull(levelBean.getOpsType()) ? String.valueOf(levelBean.getOpsType()) : null);
        map.put("brandId", String.valueOf(levelBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(levelBean.getSysCompanyId()));
        map.put("mbrCheckGradeRecord", Objects.nonNull(levelBean.getMbrCheckGradeRecord()) ? String.valueOf(levelBean.getMbrCheckGradeRecord()) : null);
        map.put("originLevelId", Objects.nonNull(levelBean.getOriginLevelId()) ? String.valueOf(levelBean.getOriginLevelId()) : null);
        map.put("currentLevelId", Objects.nonNull(levelBean.getCurrentLevelId()) ? String.valueOf(levelBean.getCurrentLevelId()) : null);
        map.put("resultFlag", Objects.nonNull(levelBean.getResultFlag()) ? String.valueOf(levelBean.getResultFlag()) : null);
        map.put("startTime", Objects.nonNull(levelBean.getStartTime()) ? getStringDate(levelBean.getStartTime()) : null);
        map.put("endTime", Objects.nonNull(levelBean.getEndTime()) ? getStringDate(levelBean.getEndTime()) : null);
        map.put("name", levelBean.getName());
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = levelBean.getMemberDataDesensitize();
        // Only an explicit TRUE sets "1"; a missing flag is sent as "0", so the export defaults to
        // the "0" setting.
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.LEVEL_ASC_STRATEGY.getType());
        messageBean.setBody(map);

        log.info("发送升级导出记录消息入参,{}", messageBean);
        try{
            // A send failure returns result false with SEND_MQ_EXCEPTION; the already-created task
            // row is not touched here.
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues a growth-value record export under MEMBER_GROWTH_STRATEGY with a flat string map body
     * built from GrowthBean.
     */
    @Override
    public ResultBean<Boolean> exportGrowthRecord(GrowthBean growthBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(growthBean.getBrandId(), growthBean.getSysCompanyId()
                , growthBean.getSysAccountId(), growthBean.getAccountName(), "导出成长值记录");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        map.put("brandId", String.valueOf(growthBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(growthBean.getSysCompanyId()));
        // condition is already a String and is passed through unchanged, so null stays a null
        // value and an empty string stays empty.
        map.put("condition", growthBean.getCondition());
        map.put("changeType", Objects.nonNull(growthBean.getChangeType()) ? String.valueOf(growthBean.getChangeType()) : null);
        map.put("businessType", Objects.nonNull(growthBean.getBusinessType()) ? String.valueOf(growthBean.getBusinessType()) : null);
        // Both ends of the change-time range are optional and formatted independently, so either
        // one can be sent alone, leaving the other as null.
        map.put("beginChangeTime", Objects.nonNull(growthBean.getBeginChangeTime()) ? getStringDate(growthBean.getBeginChangeTime()) : null);
        map.put("endChangeTime", Objects.nonNull(growthBean.getEndChangeTime()) ? getStringDate(growthBean.getEndChangeTime()) : null);
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = growthBean.getMemberDataDesensitize();
        // Same flag mapping as the level exports: TRUE gives "1", null or FALSE give "0".
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.MEMBER_GROWTH_STRATEGY.getType());
        messageBean.setBody(map);
        log.info("发送成长值导出记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues an extended-property export under EXTEND_PROPERTY_STRATEGY; unlike most map-based
     * exports, this body has no memberDataDesensitize key.
     */
    @Override
    public ResultBean<Boolean> exportExtendProperty(ExtendPropertyBean extendPropertyBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(extendPropertyBean.getBrandId(), extendPropertyBean.getSysCompanyId()
                , extendPropertyBean.getSysAccountId(), extendPropertyBean.getAccountName(), "导出扩展属性");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        map.put("brandId", String.valueOf(extendPropertyBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(extendPropertyBean.getSysCompanyId()));
        map.put("propertyName", extendPropertyBean.getPropertyName());
        map.put("propertyType", extendPropertyBean.getPropertyType());
        // A missing defType is sent as "2"; a supplied value is stringified, so defType 1 becomes
        // "1". The consumer therefore never sees a null defType.
        map.put("defType", extendPropertyBean.getDefType()==null?"2":String.valueOf(extendPropertyBean.getDefType()));

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.EXTEND_PROPERTY_STRATEGY.getType());
        messageBean.setBody(map);
        log.info("发送扩展属性导出记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues a member import-record export under MEMBER_IMPORT_STRATEGY; the body carries only
     * pass-through strings and has no desensitize flag.
     */
    @Override
    public ResultBean<Boolean> exportMbrImport(MbrImportBean mbrImportBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(mbrImportBean.getBrandId(), mbrImportBean.getSysCompanyId()
                , mbrImportBean.getSysAccountId(), mbrImportBean.getAccountName(), "会员数据导出");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        map.put("brandId", String.valueOf(mbrImportBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(mbrImportBean.getSysCompanyId()));
        // The "name" key is filled from getCondition, so whatever the request puts in condition is
        // what the consumer reads as name.
        map.put("name", mbrImportBean.getCondition());
        // The creation-date bounds are already strings and are forwarded as given, with no
        // reformatting through getStringDate.
        map.put("createDateStart", mbrImportBean.getCreateDateStart());
        map.put("createDateEnd", mbrImportBean.getCreateDateEnd());
        // This has no nonNull guard, so a null importStatus object reaches the consumer as the
        // text "null" rather than a null value.
        map.put("importStatus", String.valueOf(mbrImportBean.getImportStatus()));
        map.put("mbrMemberExportIds", mbrImportBean.getMbrMemberExportIds());

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.MEMBER_IMPORT_STRATEGY.getType());
        messageBean.setBody(map);
        log.info("发送会员导入记录入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送会员导入记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues a level-change export under LEVEL_CHANGE_STRATEGY, using the same task name and body
     * as the ascending and descending level exports.
     */
    @Override
    public ResultBean<Boolean> exportLevelChangeRecord(LevelBean levelBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(levelBean.getBrandId(), levelBean.getSysCompanyId()
                , levelBean.getSysAccountId(), levelBean.getAccountName(), "导出升降级记录");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        // The body is rebuilt key by key exactly as in exportLevelDescRecored, so a key added
        // there must also be added here and in exportLevelAscRecored to keep all three level
        // exports the same.
        Map<String, String> map = new HashMap<>();
        map.put("opsType", Objects.nonNull(levelBean.getOpsType()) ? String.valueOf(levelBean.getOpsType()) : null);
        map.put("brandId", String.valueOf(levelBean.getBrandId()));
        map.put("sysCompanyId", String.valueOf(levelBean.getSysCompanyId()));
        map.put("mbrCheckGradeRecord", Objects.nonNull(levelBean.getMbrCheckGradeRecord()) ? String.valueOf(levelBean.getMbrCheckGradeRecord()) : null);
        map.put("originLevelId", Objects.nonNull(levelBean.getOriginLevelId()) ? String.valueOf(levelBean.getOriginLevelId()) : null);
        map.put("currentLevelId", Objects.nonNull(levelBean.getCurrentLevelId() )? String.valueOf(levelBean.getCurrentLevelId()) : null);
        map.put("resultFlag", Objects.nonNull(levelBean.getResultFlag()) ? String.valueOf(levelBean.getResultFlag()) : null);
        map.put("startTime", Objects.nonNull(levelBean.getStartTime()) ? getStringDate(levelBean.getStartTime()) : null);
        map.put("endTime", Objects.nonNull(levelBean.getEndTime()) ? getStringDate(levelBean.getEndTime()) : null);
        map.put("name", levelBean.getName());
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = levelBean.getMemberDataDesensitize();
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.LEVEL_CHANGE_STRATEGY.getType());
        messageBean.setBody(map);


        log.info("发送导出等级变更记录消息入参,{}", messageBean);
        try{
            // A failed send gives result false with SEND_MQ_EXCEPTION, matching the other exports.
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues a paid-card purchase-record export under PAY_CARD_RECORD_STRATEGY, flattening list
     * and date-range filters into strings.
     */
    @Override
    public ResultBean<Boolean> exportPayCardRecord(PayRechargeBean payRechargeBean) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(payRechargeBean.getBrandId(), payRechargeBean.getSysCompanyId()
                , payRechargeBean.getSysAccountId(), payRechargeBean.getAccountName(), "导出付费卡记录");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sysCompanyId", String.valueOf(payRechargeBean.getSysCompanyId()));
        map.put("brandId", String.valueOf(payRechargeBean.getBrandId()));
        map.put("condition", payRechargeBean.getCondition());
        map.put("payLevelId", Objects.nonNull(payRechargeBean.getPayLevelId()) ? String.valueOf(payRechargeBean.getPayLevelId()) : null);
        // Lists are joined with commas, so [3, 7, 12] becomes "3,7,12" and an empty list becomes
        // "". Guava's Joiner throws NullPointerException on a null element. That call sits outside
        // the try block, so such an exception reaches the caller after the task row already
        // exists.
        map.put("storeIdList", Objects.nonNull(payRechargeBean.getStoreIdList()) ? Joiner.on(",").join(payRechargeBean.getStoreIdList()) : null);
        map.put("guideIdList", Objects.nonNull(payRechargeBean.getGuideIdList()) ? Joiner.on(",").join(payRechargeBean.getGuideIdList()) : null);
        map.put("status", Objects.nonNull(payRechargeBean.getStatus()) ? String.valueOf(payRechargeBean.getStatus()) : null);
        // The buy-time and expire-time ranges each use getStringDate, and each of the four bounds
        // is optional on its own.
        map.put("buyTimeBegin", Objects.nonNull(payRechargeBean.getBuyTimeBegin()) ? getStringDate(payRechargeBean.getBuyTimeBegin()) : null);
        map.put("buyTimeEnd", Objects.nonNull(payRechargeBean.getBuyTimeEnd()) ? getStringDate(payRechargeBean.getBuyTimeEnd()) : null);
        map.put("expireTimeBegin", Objects.nonNull(payRechargeBean.getExpireTimeBegin()) ? getStringDate(payRechargeBean.getExpireTimeBegin()) : null);
        map.put("expireTimeEnd", Objects.nonNull(payRechargeBean.getExpireTimeEnd()) ? getStringDate(payRechargeBean.getExpireTimeEnd()) : null);
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = payRechargeBean.getMemberDataDesensitize();
        // TRUE gives "1"; null or FALSE give "0".
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.PAY_CARD_RECORD_STRATEGY.getType());
        messageBean.setBody(map);
        log.info("发送付费卡购买记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Member tag export. The task uses getSysCompanyId as the company argument, and the body key is
     * "companyId" rather than "sysCompanyId".
     */
    @Override
    public ResultBean<Boolean> exportMemberTag(MemberTagBean memberTagBean) {
        // Result starts true and is only switched off by a refused task insert or a failed send
        // below.
        ResultBean<Boolean> result = new ResultBean<>();
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(memberTagBean.getBrandId(), memberTagBean.getSysCompanyId()
                , memberTagBean.getSysAccountId(), memberTagBean.getAccountName(), "导出会员标签记录");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        Map<String, String> map = new HashMap<>();
        map.put("companyId", String.valueOf(memberTagBean.getSysCompanyId()));
        map.put("brandId", String.valueOf(memberTagBean.getBrandId()));
        // Every tag filter, including the operation start and end times, is already a String and
        // is forwarded untouched; nulls become null map values and no date formatting takes place.
        map.put("labelName", memberTagBean.getLabelName());
        map.put("labelType", memberTagBean.getLabelType());
        map.put("operationUserName", memberTagBean.getOperationUserName());
        map.put("userCode", memberTagBean.getUserCode());
        map.put("operatedMemberName", memberTagBean.getOperatedMemberName());
        map.put("operationStartTime", memberTagBean.getOperationStartTime());
        map.put("operationEndTime", memberTagBean.getOperationEndTime());
        map.put("actions", memberTagBean.getActions());
        map.put("staffCode", memberTagBean.getStaffCode());
        map.put("storeName", memberTagBean.getStoreName());
        map.put("storeCode", memberTagBean.getStoreCode());
        map.put("cardNo", memberTagBean.getCardNo());
        map.put("phone", memberTagBean.getPhone());
        String memberDataDesensitizeNum = "0";
        Boolean memberDataDesensitize = memberTagBean.getMemberDataDesensitize();
        // The unboxing is guarded by the null check, so a missing flag becomes "0" instead of
        // throwing.
        if (memberDataDesensitize != null && memberDataDesensitize) {
            memberDataDesensitizeNum = "1";
        }
        map.put("memberDataDesensitize", memberDataDesensitizeNum);

        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.MEMBER_TAG_STRATEGY.getType());
        messageBean.setBody(map);


        // The message is sent only after the whole map is built, so a getter that throws leaves a
        // task row with no message queued.
        log.info("发送会员标签记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues an enterprise-WeChat friend export under WXQY_FRIEND; the body is the request DTO
     * object itself, not a string map.
     */
    @Override
    public ResultBean<Boolean> exportWxqyFriend(WxqyFriendRequestDto wxqyFriendRequestDto) {
        ResultBean<Boolean> result = new ResultBean<>();
        // success is set to true up front and never reset, so on the failure paths a caller must
        // look at result and errorInfo, not success, to detect the failure.
        result.setSuccess(true);
        result.setResult(true);
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(wxqyFriendRequestDto.getSysBrandId(), wxqyFriendRequestDto.getSysCompanyId()
                , wxqyFriendRequestDto.getSysAccountId(), wxqyFriendRequestDto.getAccountName(), "导出企微好友");
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.WXQY_FRIEND.getType());
        // The whole DTO goes out as the body, so every field it carries reaches the consumer, and
        // no desensitize flag or date formatting is applied here.
        messageBean.setBody(wxqyFriendRequestDto);
        log.info("发送会员标签记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues an activity participant export under ACTIVITY_SHARE_RECORD, with the DTO as the body
     * and a task name chosen by activity type.
     */
    @Override
    public ResultBean<Boolean> exportActivityShareRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(true);
        //将任务新增到任务表
        String taskName = getTaskNameByActivityType(mktpActivityJoinRequestDto.getMktpActivityType(),"参与好友导出");
        FileTask fileTask = baseComponent.insertTaskFile(mktpActivityJoinRequestDto.getSysBrandId(), mktpActivityJoinRequestDto.getSysCompanyId()
                , mktpActivityJoinRequestDto.getSysAccountId(), mktpActivityJoinRequestDto.getAccountName(), taskName);
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.ACTIVITY_SHARE_RECORD.getType());
        // The full join-request DTO is the body, so the consumer receives the activity type and
        // the other filters as the DTO's own fields.
        messageBean.setBody(mktpActivityJoinRequestDto);
        log.info("发送导出参与记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出参与记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues an activity award-record export under ACTIVITY_AWARD_RECORD; the flow matches
     * exportActivityShareRecord except for the DTO type, name suffix and strategy type.
     */
    @Override
    public ResultBean<Boolean> exportActivityAwardRecord(MktpActivityAwardRequestDto mktpActivityAwardRequestDto) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(true);
        //将任务新增到任务表
        String taskName = getTaskNameByActivityType(mktpActivityAwardRequestDto.getMktpActivityType(),"获奖记录导出");
        FileTask fileTask = baseComponent.insertTaskFile(mktpActivityAwardRequestDto.getSysBrandId(), mktpActivityAwardRequestDto.getSysCompanyId()
                , mktpActivityAwardRequestDto.getSysAccountId(), mktpActivityAwardRequestDto.getAccountName(), taskName);
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.ACTIVITY_AWARD_RECORD.getType());
        // The award DTO is sent whole as the body, with the same success-flag behaviour described
        // for exportWxqyFriend.
        messageBean.setBody(mktpActivityAwardRequestDto);
        log.info("发送导出获奖记录消息入参,{}", messageBean);
        try{
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("发送导出获奖记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * Queues an invite-record export under ACTIVITY_INVITE_RECORD. It takes the same join-request
     * DTO as exportActivityShareRecord, and only the strategy type and name suffix differ.
     */
    @Override
    public ResultBean<Boolean> exportActivityInviteRecord(MktpActivityJoinRequestDto mktpActivityJoinRequestDto) {
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(true);
        // The task name is resolved before the insert, so a null activity type fails here with an
        // exception and no task row is written.
        String taskName = getTaskNameByActivityType(mktpActivityJoinRequestDto.getMktpActivityType(),"邀请记录导出");
        //将任务新增到任务表
        FileTask fileTask = baseComponent.insertTaskFile(mktpActivityJoinRequestDto.getSysBrandId(), mktpActivityJoinRequestDto.getSysCompanyId()
                , mktpActivityJoinRequestDto.getSysAccountId(), mktpActivityJoinRequestDto.getAccountName(), taskName);
        if (fileTask == null) {
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCode(), ExceptionEnum.ONGOING_COUNT_OUT_EXCEPTION.getErrCodeDes()));
            return result;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setTaskId(fileTask.getTaskId());
        messageBean.setStrategyType(StrategyTypeEnum.ACTIVITY_INVITE_RECORD.getType());
        messageBean.setBody(mktpActivityJoinRequestDto);
        log.info("ExportService-exportActivityInviteRecord-info,发送导出邀请记录消息入参,{}", messageBean);
        try{
            // A send exception yields result false and SEND_MQ_EXCEPTION while success stays true.
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_NEW").build(), messageBean);
        }catch (Exception e){
            log.info("ExportService-exportActivityInviteRecord-info,发送导出邀请记录消息异常,{}",e.getMessage(),e);
            result.setResult(false);
            result.setErrorInfo(new ErrorInfo(ExceptionEnum.SEND_MQ_EXCEPTION.getErrCode(), ExceptionEnum.SEND_MQ_EXCEPTION.getErrCodeDes()));
            return result;
        }
        return result;
    }

    /**
     * 获取任务名称
     */
    private String getTaskNameByActivityType(Integer mktpActivityType,String taskName){
        // The initial prefix equals the case-1 prefix, so type 1 and every type other than 2 (for
        // example 0 or 5) reach the default branch with the same name.
        String prefix = "客户群裂变活动";
        // Switching on the Integer unboxes it, so a null mktpActivityType throws
        // NullPointerException here instead of falling to default.
        switch (mktpActivityType){
            case 1:
                prefix = "客户群裂变活动";
                break;
            case 2:
                prefix = "客户裂变活动";
                break;
            default:
                break;
        }
        // The name is the plain concatenation of prefix and suffix with no separator: type 2 with
        // suffix "邀请记录导出" gives "客户裂变活动邀请记录导出".
        return prefix+taskName;
    }
}
