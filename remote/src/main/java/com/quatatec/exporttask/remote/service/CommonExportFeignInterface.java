/*
 * Declares a Feign client for the export-task service. doExport and dorisCommonExport submit
 * export requests, and pageList fetches a page of FileTaskDto records. Each method is an
 * independent POST with a JSON body, so calls need no particular order.
 */
package com.quatatec.exporttask.remote.service;

import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.remote.dto.CommonExportVO;
import com.quatatec.exporttask.remote.dto.DorisCommonExportVO;
import com.quatatec.exporttask.remote.dto.FileTaskDto;
import com.quatatec.exporttask.remote.dto.FileTaskReq;
import com.quatatec.exporttask.remote.dto.base.PageListVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The contextId gives this client its own bean and configuration name, so it can coexist with the
 * other Feign client bound to the same service name; path is put in front of every mapping below.
 */
@FeignClient(value = "service-export-task", contextId = "commonExportFeignInterface", path = "service-export-task.api/common/export")
public interface CommonExportFeignInterface {


    /**
     * 通用导出
     * @param commonExportVO
     * @return
     */
    @RequestMapping(value = "/do/export", method = RequestMethod.POST)
    ResultBean<Boolean> doExport(@RequestBody @Validated CommonExportVO commonExportVO);

    /**
     * 查询导出列表
     * @param fileTaskReq
     * @return
     */
    @RequestMapping(value = "/query/export/pageList", method = RequestMethod.POST)
    ResultBean<PageListVo<FileTaskDto>> pageList(@RequestBody @Validated FileTaskReq fileTaskReq);

    /**
     * Returns the same ResultBean<Boolean> shape as doExport, but takes a DorisCommonExportVO and
     * posts to its own endpoint.
     */
    @RequestMapping(value = "/do/dorisCommonExport", method = RequestMethod.POST)
    ResultBean<Boolean> dorisCommonExport(@RequestBody @Validated DorisCommonExportVO dorisCommonExportVO);

}
