/*
 * Boots the export-task service and registers the MyBatis mapper interfaces found in
 * com.quatatec.exporttask.dao as beans.
 */
package com.quatatec.exporttask;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * service-export-task 启动类。不开启 Feign 客户端：本服务自己实现 IRemoteExportService 与 CommonExportFeignInterface
 */
@SpringBootApplication
@MapperScan("com.quatatec.exporttask.dao")
public class ExportTaskApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExportTaskApplication.class, args);
    }
}
