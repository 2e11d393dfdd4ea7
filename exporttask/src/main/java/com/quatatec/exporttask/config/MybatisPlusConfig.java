/*
 * Registers MyBatis-Plus's pagination interceptor as a bean so that selectPage calls, such as the
 * one in BaseComponent.queryPageList, get a database-level page limit and a total count.
 */
package com.quatatec.exporttask.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Use:描述: mybatis-plus 配置类
 **/
@Configuration
public class MybatisPlusConfig {

    /***
     *  Mybatis-plus分页插件
     *
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return  new PaginationInterceptor();
    }


}
