/*
 * Tests ExampleTimer.process with a LogResolveService subclass whose resolveLog stores the title,
 * params and error in fields instead of logging them. run builds the context, and each test checks
 * the returned result against those stored values.
 */
package com.af.v4.system.common.job.processer;

import static org.junit.jupiter.api.Assertions.*;

import com.af.v4.system.common.log.service.LogResolveService;

import org.junit.jupiter.api.Test;

import tech.powerjob.worker.core.processor.ProcessResult;
import tech.powerjob.worker.core.processor.TaskContext;

class GlazeBasicTimerTest {

    /**
     * The overridden resolveLog sets these during run, so they only hold values after run returns.
     */
    String title, params;
    Throwable error;

    ProcessResult run(String jobParams) {
        TaskContext taskContext = new TaskContext();
        taskContext.setTaskName("任务");
        taskContext.setJobParams(jobParams);
        return new ExampleTimer(new LogResolveService() {
            @Override
            public void resolveLog(String c, String m, String b, String t, String o, String p, long cost, Throwable e) {
                title = t;
                params = p;
                error = e;
            }
        }).process(taskContext);
    }

    @Test
    void runsTaskAndLogsSuccess() {
        ProcessResult result = run("{\"name\":\"张三\"}");
        assertTrue(result.isSuccess());
        assertEquals("你好，张三", result.getMsg());
        // process is expected to log the title as 执行定时调度任务： followed by the task name.
        assertEquals("执行定时调度任务：任务", title);
        assertEquals("{\"name\":\"张三\"}", params);
        assertNull(error);
    }

    @Test
    void failingTaskReturnsFailureAndLogsError() {
        // With null parameters the run fails, the logged params stay null, and the message is
        // 定时业务执行失败: plus the logged error's message.
        ProcessResult result = run(null);
        assertFalse(result.isSuccess());
        assertEquals("定时业务执行失败:" + error.getMessage(), result.getMsg());
        assertNull(params);
        // An empty string also fails but is logged as it is, so params tells null input apart from
        // empty input.
        result = run("");
        assertFalse(result.isSuccess());
        assertEquals("", params);
        assertNotNull(error);
    }
}
