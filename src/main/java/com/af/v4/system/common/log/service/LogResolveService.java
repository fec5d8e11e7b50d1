/*
 * Spring service that turns each operation record into one info-level SLF4J log line.
 */
package com.af.v4.system.common.log.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 操作日志处理服务
 */
@Service
public class LogResolveService {

    private final Logger LOGGER = LoggerFactory.getLogger(LogResolveService.class);

    public void resolveLog(String className, String methodName, String businessType, String title, String operatorType, String params, long costTime, Throwable e) {
        // The result field reads 成功 when e is null, and otherwise 失败： plus e.getMessage(), which
        // prints null for an exception with no message.
        LOGGER.info("操作日志：{}，方法：{}.{}，业务类型：{}，操作人类别：{}，参数：{}，耗时：{}ms，结果：{}",
                title, className, methodName, businessType, operatorType, params, costTime, e == null ? "成功" : "失败：" + e.getMessage());
    }
}
