/*
 * Starts the real export service on a free port, with a test database and a folder-based message
 * stub, then starts the example's client context aimed at that port through a simple discovery
 * entry. The one test checks that the Feign clients reach the service and decode both accepted and
 * refused answers. The service must start first because the client needs its port; after all tests
 * the client is closed before the service.
 */
package com.quatatec.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.quatatec.exporttask.ExportTaskApplication;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.dao.FileTaskDao;
import com.quatatec.exporttask.remote.dto.CommonExportVO;
import com.quatatec.exporttask.remote.dto.FileTaskDto;
import com.quatatec.exporttask.remote.dto.FileTaskReq;
import com.quatatec.exporttask.remote.dto.GrowthRequestDto;
import com.quatatec.exporttask.remote.dto.base.PageListVo;
import com.quatatec.exporttask.remote.service.CommonExportFeignInterface;
import com.quatatec.exporttask.remote.service.IRemoteExportService;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The Feign clients, wired as the example wires them, against the service started on a free port.
 */
class ExportClientExampleTest {

    static ConfigurableApplicationContext service;
    static ConfigurableApplicationContext client;

    @BeforeAll
    static void start() {
        // server.port=0 lets the server pick a free port; createDatabaseIfNotExist lets MariaDB
        // create export_task_test on first connect.
        service = new SpringApplicationBuilder(ExportTaskApplication.class).run("--server.port=0",
                "--spring.datasource.url=jdbc:mariadb://localhost:3306/export_task_test?createDatabaseIfNotExist=true",
                "--rocketmq.stub.folder=target/mq");
        // Empties t_file_task so the page total below counts only the two tasks this test creates.
        service.getBean(FileTaskDao.class).delete(null);
        // local.server.port holds the port actually bound, because 0 was asked for.
        String port = service.getEnvironment().getProperty("local.server.port");
        // The simple discovery entry resolves the service-export-task name to this URL; DataSource
        // auto-configuration is excluded so the client context opens no database connection.
        client = ExportClientExample.start("--spring.cloud.discovery.client.simple.instances.service-export-task[0].uri=http://localhost:" + port,
                "--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration");
    }

    @AfterAll
    static void stop() {
        client.close();
        service.close();
    }

    @Test
    void clientsReachTheServiceAndDecodeItsAnswers() {
        CommonExportFeignInterface commonExport = client.getBean(CommonExportFeignInterface.class);
        IRemoteExportService remoteExport = client.getBean(IRemoteExportService.class);
        CommonExportVO vo = new CommonExportVO();
        vo.setSysCompanyId(11L);
        vo.setSysBrandId(22L);
        vo.setAccountId(33L);
        vo.setAccountName("张三");
        vo.setBusinessModule("member");
        vo.setTaskType("memberList");
        vo.setTaskName("会员导出");
        vo.setExportFileName("会员");
        vo.setExportColumn(new LinkedList<>(List.of("name")));
        vo.setCallbackServerName("service-member");
        vo.setCallbackServerUrl("/callback");
        GrowthRequestDto growth = new GrowthRequestDto();
        growth.setSysCompanyId(11L);
        growth.setBrandId(22L);
        growth.setSysAccountId(33L);
        FileTaskReq req = new FileTaskReq();
        req.setSysCompanyId(11L);
        req.setSysBrandId(22L);

        assertThat(commonExport.doExport(vo).getResult()).isTrue();
        assertThat(remoteExport.exportGrowthRecord(growth).getResult()).isTrue();
        ResultBean<PageListVo<FileTaskDto>> page = commonExport.pageList(req);
        // Two rows: the member export and the growth export, which the service names 导出成长值记录.
        assertThat(page.getResult().getTotal()).isEqualTo(2);
        assertThat(page.getResult().getList()).extracting(FileTaskDto::getTaskName).containsExactlyInAnyOrder("会员导出", "导出成长值记录");

        // A blank callback URL is refused: the client decodes success false with code 400 and the
        // field's message instead of throwing.
        vo.setCallbackServerUrl(" ");
        ResultBean<Boolean> refused = commonExport.doExport(vo);
        assertThat(refused.isSuccess()).isFalse();
        assertThat(refused.getErrorInfo().getCode()).isEqualTo("400");
        assertThat(refused.getErrorInfo().getMessage()).isEqualTo("回调服务地址不能为空");
    }
}
