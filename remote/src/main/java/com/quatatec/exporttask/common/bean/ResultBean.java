/*
 * Generic serializable reply that carries a business result of type T and an ErrorInfo, with
 * accessors, equals and hashCode generated by Lombok.
 */
package com.quatatec.exporttask.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回对象：success 表示请求是否被处理，result 为业务结果，errorInfo 为失败原因
 */
@Data
public class ResultBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private T result;

    private ErrorInfo errorInfo;
}
