/*
 * Starts a non-web Spring context that holds two Feign clients, then calls the export service
 * three times with the company, brand and account ids taken from the command line: a common
 * member-list export, a growth-record export and one page of the task list. Each answer is printed
 * as it comes back. The context is opened in try-with-resources, so it is closed whether main
 * returns or throws.
 */
package com.quatatec.example;

import com.quatatec.exporttask.remote.dto.CommonExportVO;
import com.quatatec.exporttask.remote.dto.FileTaskReq;
import com.quatatec.exporttask.remote.dto.GrowthRequestDto;
import com.quatatec.exporttask.remote.service.CommonExportFeignInterface;
import com.quatatec.exporttask.remote.service.IRemoteExportService;

import java.util.Arrays;
import java.util.LinkedList;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例：通过 Feign 客户端调用 service-export-task，参数为 企业ID 品牌ID 用户ID。
 * 不在 com.quatatec.exporttask 包下，以免服务自身扫描到这里开启的 Feign 客户端。
 */
@SpringBootApplication
@EnableFeignClients(clients = {IRemoteExportService.class, CommonExportFeignInterface.class})
public class ExportClientExample {

    public static void main(String[] args) {
        // The ids are args[0], args[1] and args[2]; with fewer arguments this throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException, both
        // before any context starts.
        Long companyId = Long.valueOf(args[0]);
        Long brandId = Long.valueOf(args[1]);
        Long accountId = Long.valueOf(args[2]);
        try (ConfigurableApplicationContext context = start(args)) {
            CommonExportFeignInterface commonExport = context.getBean(CommonExportFeignInterface.class);
            IRemoteExportService remoteExport = context.getBean(IRemoteExportService.class);

            CommonExportVO vo = new CommonExportVO();
            vo.setSysCompanyId(companyId);
            vo.setSysBrandId(brandId);
            vo.setAccountId(accountId);
            vo.setAccountName("example");
            vo.setBusinessModule("member");
            vo.setTaskType("memberList");
            vo.setTaskName("会员列表导出");
            vo.setExportFileName("会员列表");
            // A mutable LinkedList copy of the two column names, since Arrays.asList alone gives a
            // fixed-size list.
            vo.setExportColumn(new LinkedList<>(Arrays.asList("name", "phone")));
            vo.setCallbackServerName("service-member");
            vo.setCallbackServerUrl("/member/export/callback");
            System.out.println("通用导出: " + commonExport.doExport(vo));

            GrowthRequestDto growth = new GrowthRequestDto();
            growth.setSysCompanyId(companyId);
            growth.setBrandId(brandId);
            growth.setSysAccountId(accountId);
            growth.setAccountName("example");
            System.out.println("成长值导出: " + remoteExport.exportGrowthRecord(growth));

            // The list is asked for after both exports, so the tasks just recorded for this
            // company and brand can appear in it.
            FileTaskReq req = new FileTaskReq();
            req.setSysCompanyId(companyId);
            req.setSysBrandId(brandId);
            System.out.println("任务列表: " + commonExport.pageList(req));
        }
    }

    /**
     * 启动客户端上下文（无 web 服务），配置在 example.yml
     */
    public static ConfigurableApplicationContext start(String... args) {
        // spring.config.name=example makes Spring Boot read example.* instead of application.*,
        // and WebApplicationType.NONE starts no embedded server.
        return new SpringApplicationBuilder(ExportClientExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.config.name=example")
                .run(args);
    }
}
