/*
 * Turns exceptions thrown by controllers into a ResultBean with success false instead of an error
 * page. Validation failures from request bodies and from bound parameters get code "400" and the
 * first error's message; every other exception is logged and gets code "500" with a fixed message.
 * Spring chooses the most specific matching handler, so the two validation handlers take
 * precedence over the catch-all.
 */
package com.quatatec.exporttask.config;

import com.quatatec.exporttask.common.bean.ErrorInfo;
import com.quatatec.exporttask.common.bean.ResultBean;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @Use:描述: 异常处理类
 **/
@RestControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(value = MethodArgumentNotValidException.class)
            public ResultBean<Serializable> methodArgumentNotValidException(MethodArgumentNotValidException exception){
        ResultBean<Serializable> resultBean = new ResultBean<>();
        // Only the first binding error is reported; get(0) expects a non-empty list, and the
        // fallback message is used only when that entry is null.
        ObjectError oe = exception.getBindingResult().getAllErrors().get(0);
        String errorMsg = "参数有误";
        if(oe != null ) errorMsg = oe.getDefaultMessage();
        resultBean.setSuccess(false);
        resultBean.setErrorInfo(new ErrorInfo("400",errorMsg));
        return resultBean;
    }

    @ExceptionHandler({BindException.class})
    public ResultBean<Serializable> handleBindException(BindException exception) {
        ResultBean<Serializable> resultBean = new ResultBean<>();
        ObjectError oe = exception.getBindingResult().getAllErrors().get(0);
        String errorMsg = "参数有误";
        if(oe != null ) errorMsg = oe.getDefaultMessage();
        resultBean.setSuccess(false);
        resultBean.setErrorInfo(new ErrorInfo("400",errorMsg));
        return resultBean;
    }

    /**
     * 全局异常捕捉处理
     * @param exception
     * @return
     */
    @ExceptionHandler(value = Exception.class)
    public ResultBean<Serializable> exception(Exception exception) {
        // The full stack trace goes only to the log; the client sees a generic message.
        log.error("error:全局异常-服务器异常,异常信息:"+exception.getMessage(),exception);
        ResultBean<Serializable> resultBean = new ResultBean<>();
        resultBean.setSuccess(false);
        resultBean.setErrorInfo(new ErrorInfo("500","服务器异常"));
        return resultBean;
    }

}
