/*
 * Exposes the inherited BaseMapper operations for FileTask plus one annotated count query.
 */
package com.quatatec.exporttask.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quatatec.exporttask.dao.entity.FileTask;

import org.apache.ibatis.annotations.Select;

public interface FileTaskDao extends BaseMapper<FileTask> {
    /**
     * Counts the account's rows with valid=1 and file_status from 0 to 99 inclusive; 100 and
     * negatives are excluded.
     */
    @Select(" SELECT count(*) FROM t_file_task t WHERE t.create_user_id = #{sysAccountId} and t.file_status >=0 and   100 > t.file_status  and t.valid=1 ")
    int findFileTaskNum(Long sysAccountId);

}
