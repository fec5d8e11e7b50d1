/*
 * Sample timer that main drives in place of a PowerJob worker. It builds a TaskContext with a
 * fixed name and the first argument, if any, as the job parameters, then prints what process
 * returns.
 */
package com.af.v4.system.common.job.processer;

import com.af.v4.system.common.log.service.LogResolveService;

import org.json.JSONObject;

import tech.powerjob.worker.core.processor.ProcessResult;
import tech.powerjob.worker.core.processor.TaskContext;

/**
 * 示例定时器：main 代替 PowerJob 的 worker 调用 process
 */
public class ExampleTimer extends GlazeBasicTimer {

    public ExampleTimer(LogResolveService logResolveService) {
        super(logResolveService);
    }

    @Override
    public ProcessResult exec(JSONObject jobParams) {
        // org.json getString throws JSONException when the name key is missing, for example for
        // {}.
        return new ProcessResult(true, "你好，" + jobParams.getString("name"));
    }

    public static void main(String[] args) {
        TaskContext taskContext = new TaskContext();
        taskContext.setTaskName("示例任务");
        taskContext.setJobParams(args.length > 0 ? args[0] : null);
        System.out.println(new ExampleTimer(new LogResolveService()).process(taskContext));
    }
}
