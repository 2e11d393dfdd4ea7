/*
 * Serializable pair of an error code and its text. Lombok generates accessors, equals and
 * hashCode, an empty constructor and a constructor that takes both fields.
 */
package com.quatatec.exporttask.common.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 错误信息：错误码及描述
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;
}
