/*
 * Creates and lists file-task rows through FileTaskDao. Both insertTaskFile overloads first ask
 * the DAO for the account's task count, return null when it is five or more, and otherwise insert
 * a new valid EXPORT task with status 0 and a random numeric task id; the longer overload also
 * records a business module and task type. queryPageList reads these rows back per company and
 * brand, newest first, with optional filters, and wraps the page in a ResultBean.
 */
package com.quatatec.exporttask.component;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.dao.FileTaskDao;
import com.quatatec.exporttask.dao.entity.FileTask;
import com.quatatec.exporttask.remote.dto.FileTaskDto;
import com.quatatec.exporttask.remote.dto.FileTaskReq;
import com.quatatec.exporttask.remote.dto.base.PageListVo;
import com.quatatec.exporttask.util.ListCopyUtil;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BaseComponent {

    @Autowired
    private FileTaskDao fileTaskDao;

    /**
     * @param brandId       品牌id
     * @param sysCompanyId  公司id
     * @param sysAccountId  账号id
     * @param accountName   账号名称
     * @param taskName      任务文件名称
     * @return 新建的任务；未完成任务过多时返回 null
     */
    public FileTask insertTaskFile(Long brandId, Long sysCompanyId, Long sysAccountId, String accountName, String taskName) {
        FileTask fileTask = new FileTask();
        /***查询当前用户的任务 未完成条数 不能超过5条*/
        int count = fileTaskDao.findFileTaskNum(sysAccountId);
        // A count of 5 or more returns null without inserting, so callers must check for null; a
        // count of 4 still lets a fifth task through.
        if (count > 4) {
            return null;
        }
        fileTask.setCreateDate(new Date());
        fileTask.setCreateUserId(sysAccountId);
        fileTask.setCreateUserName(accountName);
        // The id comes from a random UUID's int hash with any minus sign removed, e.g. hash
        // -123456789 gives "123456789" and then 123456789, so it is non-negative and fits in an
        // int.
        Long taskId = (long) Integer.parseInt(String.valueOf(UUID.randomUUID().hashCode()).replaceAll("-", ""));
        fileTask.setTaskId(taskId);
        /***初始化插入数据*/
        fileTask.setValid(true);
        fileTask.setSysBrandId(brandId);
        fileTask.setSysCompanyId(sysCompanyId);
        fileTask.setTaskName(taskName);
        fileTask.setFileType("EXPORT");
        fileTask.setFileStatus(0L);
        fileTaskDao.insert(fileTask);
        return fileTask;
    }


    /**
     * Same limit and defaults as above, plus businessModule and taskType, which queryPageList can
     * filter on; rows from the shorter overload leave these unset and so do not match those
     * filters.
     */
    public FileTask insertTaskFile(Long brandId, Long sysCompanyId, Long sysAccountId, String accountName, String taskName, String businessModule, String taskType) {
        FileTask fileTask = new FileTask();
        /***查询当前用户的任务 未完成条数*/
        int count = fileTaskDao.findFileTaskNum(sysAccountId);
        if (count > 4) {
            return null;
        }
        fileTask.setCreateDate(new Date());
        fileTask.setCreateUserId(sysAccountId);
        fileTask.setCreateUserName(accountName);
        Long taskId = (long) Integer.parseInt(String.valueOf(UUID.randomUUID().hashCode()).replaceAll("-", ""));
        fileTask.setTaskId(taskId);
        /***初始化插入数据*/
        fileTask.setValid(true);
        fileTask.setSysBrandId(brandId);
        fileTask.setSysCompanyId(sysCompanyId);
        fileTask.setTaskName(taskName);
        fileTask.setFileType("EXPORT");
        fileTask.setFileStatus(0L);
        fileTask.setBusinessModule(businessModule);
        fileTask.setTaskType(taskType);
        fileTaskDao.insert(fileTask);
        return fileTask;
    }

    public ResultBean<PageListVo<FileTaskDto>> queryPageList(FileTaskReq req) {
        ResultBean<PageListVo<FileTaskDto>> resultBean = new ResultBean<>();
        resultBean.setSuccess(true);
        PageListVo<FileTaskDto> pageListVo = new PageListVo<>();

        // The page is applied by the PaginationInterceptor bean declared in MybatisPlusConfig.
        IPage<FileTask> page = new Page<>(req.getPageNum(), req.getPageSize());
        // Valid, company and brand are always filtered; the other conditions are added only when
        // their request string is non-blank, and the time bounds are inclusive strings compared
        // with createDate.
        LambdaQueryWrapper<FileTask> queryWrapper = new LambdaQueryWrapper<FileTask>()
                .eq(FileTask::getValid, true)
                .eq(FileTask::getSysCompanyId, req.getSysCompanyId())
                .eq(FileTask::getSysBrandId, req.getSysBrandId())
                .eq(StringUtils.isNotBlank(req.getBusinessModule()), FileTask::getBusinessModule, req.getBusinessModule())
                .eq(StringUtils.isNotBlank(req.getTaskType()), FileTask::getTaskType, req.getTaskType())
                .eq(StringUtils.isNotBlank(req.getFileType()), FileTask::getFileType, req.getFileType())
                .like(StringUtils.isNotBlank(req.getTaskName()), FileTask::getTaskName, req.getTaskName())
                .ge(StringUtils.isNotBlank(req.getTimeStart()), FileTask::getCreateDate, req.getTimeStart())
                .le(StringUtils.isNotBlank(req.getTimeEnd()), FileTask::getCreateDate, req.getTimeEnd())
                .orderByDesc(FileTask::getCreateDate);

        IPage<FileTask> pageResult = fileTaskDao.selectPage(page, queryWrapper);
        // An empty page still returns success, with a PageListVo from its no-arg constructor, so
        // no total or page numbers come from the query.
        if (CollectionUtils.isEmpty(pageResult.getRecords())) {
            resultBean.setResult(pageListVo);
            return resultBean;
        }
        // The long total, current and size become ints through their string form; Integer.parseInt
        // throws NumberFormatException for any value above 2147483647.
        pageListVo = new PageListVo<>(
                ListCopyUtil.copyListProperties(pageResult.getRecords(), FileTaskDto::new),
                Integer.parseInt(String.valueOf(pageResult.getTotal())),
                Integer.parseInt(String.valueOf(pageResult.getCurrent())),
                Integer.parseInt(String.valueOf(pageResult.getSize())));
        resultBean.setResult(pageListVo);
        return resultBean;
    }
}
