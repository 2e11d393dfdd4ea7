/*
 * Accepts generic and Doris export requests over HTTP, records each one as a file task and hands
 * the export work to asynchronous consumers through RocketMQ. Both export methods use the same
 * order: they insert the task through BaseComponent first, then publish a message carrying the
 * original request and the new task id, so the consumer can link its work to that task. The paging
 * method reads those task records back through the same component. In both export methods success
 * is set to true on every path, so callers learn the outcome only from the Boolean result.
 */
package com.quatatec.exporttask.client.api;

import cn.quatatec.rocketmq.spring.core.producer.Destination;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.alibaba.fastjson.JSON;
import com.quatatec.exporttask.bean.DorisCommonExportMessageVO;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.component.BaseComponent;
import com.quatatec.exporttask.dao.entity.FileTask;
import com.quatatec.exporttask.remote.dto.CommonExportMessageVO;
import com.quatatec.exporttask.remote.dto.CommonExportVO;
import com.quatatec.exporttask.remote.dto.DorisCommonExportVO;
import com.quatatec.exporttask.remote.dto.FileTaskDto;
import com.quatatec.exporttask.remote.dto.FileTaskReq;
import com.quatatec.exporttask.remote.dto.base.PageListVo;
import com.quatatec.exporttask.remote.service.CommonExportFeignInterface;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/common/export")
@RestController
public class CommonExportService implements CommonExportFeignInterface {
    private static final Logger log = LoggerFactory.getLogger(CommonExportService.class);

    /**
     * Creates the task rows and serves the paged task query; both export methods depend on it
     * returning the created task, since the task id goes into the MQ message.
     */
    @Autowired
    private BaseComponent baseComponent;
    /**
     * Publishes the export messages; a send that throws is caught by the export methods and turned
     * into a false result.
     */
    @Autowired
    private RocketMQTemplate rocketMQTemplate;

    /**
     * Returns result=true only after both the task insert and the MQ send succeed; every early
     * exit returns result=false with no error info, so a false result does not tell the caller
     * which step failed.
     */
    @Override
    public ResultBean<Boolean> doExport(@RequestBody @Validated CommonExportVO dto) {
        log.info("导出请求开始，请求入参={}", JSON.toJSONString(dto));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        // A null body returns false before any task is created.
        if (dto == null) {
            return result;
        }
        // The task is inserted before publishing so that the message can carry its id; a null
        // return is treated as a failed insert and nothing is sent.
        FileTask task = baseComponent.insertTaskFile(dto.getSysBrandId(), dto.getSysCompanyId(), dto.getAccountId(),
                dto.getAccountName(), dto.getTaskName(), dto.getBusinessModule(), dto.getTaskType());
        if (task == null) {
            return result;
        }
        // 发送消息至MQ
        CommonExportMessageVO messageVO = new CommonExportMessageVO();
        messageVO.setCommonExportVO(dto);
        messageVO.setTaskId(task.getTaskId());
        try {
            // Only the topic is set on the destination. If sending throws, the method returns
            // false, but the task row inserted above is not removed here.
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_COMMON").build(), messageVO);
        } catch (Exception e) {
            log.error("发送导出记录MQ消息异常,error={}", e.getMessage(), e);
            return result;
        }
        result.setResult(true);
        log.info("导出请求结束，发送MQ消息结果={}", JSON.toJSONString(result));
        return result;
    }

    /**
     * @方法名: pageList
     * @参数描述: 分页查询文件任务列表
     */
    @Override
    public ResultBean<PageListVo<FileTaskDto>> pageList(@RequestBody @Validated FileTaskReq fileTaskReq) {
        // Delegates paging entirely to BaseComponent; no checks beyond those triggered by
        // @Validated are made here.
        return baseComponent.queryPageList(fileTaskReq);
    }

    /**
     * Follows the same steps as doExport but publishes a DorisCommonExportMessageVO to
     * TOPIC_EXPORT_DORIS_COMMON, so these exports reach a different topic from the generic ones;
     * its error log writes the full stack trace as text.
     */
    @Override
    public ResultBean<Boolean> dorisCommonExport(@RequestBody @Validated DorisCommonExportVO vo) {
        log.info("dorisCommonExport method execute start, vo:{}", JSON.toJSONString(vo));
        ResultBean<Boolean> result = new ResultBean<>();
        result.setSuccess(true);
        result.setResult(false);
        if (vo == null) {
            return result;
        }
        FileTask task = baseComponent.insertTaskFile(vo.getSysBrandId(), vo.getSysCompanyId(), vo.getAccountId(),
                vo.getAccountName(), vo.getTaskName(), vo.getBusinessModule(), vo.getTaskType());
        if (task == null) {
            return result;
        }
        // 发送消息至MQ
        DorisCommonExportMessageVO messageVO = new DorisCommonExportMessageVO();
        messageVO.setDorisCommonExportVO(vo);
        messageVO.setTaskId(task.getTaskId());
        try {
            rocketMQTemplate.send(Destination.builder().topic("TOPIC_EXPORT_DORIS_COMMON").build(), messageVO);
        } catch (Exception e) {
            log.error("dorisCommonExport method execute error, topic is TOPIC_EXPORT_DORIS_COMMON, error={}", ExceptionUtils.getStackTrace(e));
            return result;
        }
        result.setResult(true);
        log.info("dorisCommonExport method execute end，result={}", JSON.toJSONString(result));
        return result;
    }
}
