/*
 * Wraps a PowerJob basic processor so subclasses only implement exec, which receives the job's
 * parameters already parsed as JSON. process parses the parameter string, times the call to exec,
 * and records one entry through the shared LogResolveService with the elapsed milliseconds, on
 * success or on any Throwable. A throwable is turned into a failed ProcessResult carrying its
 * message instead of reaching the worker.
 */
package com.af.v4.system.common.job.processer;

import com.af.v4.system.common.core.exception.LogicException;
import com.af.v4.system.common.log.enums.BusinessType;
import com.af.v4.system.common.log.enums.OperatorType;
import com.af.v4.system.common.log.service.LogResolveService;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import tech.powerjob.worker.core.processor.ProcessResult;
import tech.powerjob.worker.core.processor.TaskContext;
import tech.powerjob.worker.core.processor.sdk.BasicProcessor;

/**
 * 定时器处理的抽象基类
 */
@Component
public abstract class GlazeBasicTimer implements BasicProcessor {

    /**
     * The logger is tied to the base class, so every subclass's entries appear under this class
     * name.
     */
    private final Logger LOGGER = LoggerFactory.getLogger(GlazeBasicTimer.class);

    private final LogResolveService logResolveService;

    protected GlazeBasicTimer(LogResolveService logResolveService) {
        this.logResolveService = logResolveService;
    }


    @Override
    public ProcessResult process(TaskContext taskContext) {
        LOGGER.info("开始执行定时任务：{}", taskContext.getTaskName());
        long beginTime = System.currentTimeMillis();
        JSONObject jobParams;
        try {
            // A null parameter string becomes an empty object, so exec never receives null; a non-null
            // string that is not valid JSON throws here, inside the try, and is logged and turned
            // into a failed result.
            if (taskContext.getJobParams() != null) {
                jobParams = new JSONObject(taskContext.getJobParams());
            } else {
                jobParams = new JSONObject();
            }
            ProcessResult result = exec(jobParams);
            long endTime = System.currentTimeMillis();
            // If this logging call throws, the catch block runs and the task is reported as failed
            // even though exec returned a result.
            handleLog(taskContext, null, (endTime - beginTime));
            return result;
        } catch (Throwable e) {
            // A LogicException is logged through its own stack text rather than as the throwable
            // itself.
            if (e instanceof LogicException ex) {
                LOGGER.error("定时业务执行失败：{}", ex.getStack());
            } else {
                LOGGER.error("定时业务执行失败", e);
            }
            long endTime = System.currentTimeMillis();
            handleLog(taskContext, e, (endTime - beginTime));
            return new ProcessResult(false, "定时业务执行失败:" + e.getMessage());
        } finally {
            LOGGER.info("定时任务：{}执行完成", taskContext.getTaskName());
        }
    }

    protected void handleLog(TaskContext taskContext, final Throwable e, long costTime) {
        // The class name is the runtime subclass, while the method name is fixed as "process"; the
        // raw unparsed parameter string is recorded.
        logResolveService.resolveLog(this.getClass().getName(), "process", BusinessType.LOGIC.name(), "执行定时调度任务：" + taskContext.getTaskName(), OperatorType.SYSTEM.name(), taskContext.getJobParams(), costTime, e);
    }

    /**
     * Implementations receive a non-null JSONObject, and their result is returned to PowerJob
     * unchanged.
     */
    public abstract ProcessResult exec(JSONObject jobParams);
}
