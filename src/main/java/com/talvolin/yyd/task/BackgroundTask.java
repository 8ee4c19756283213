/*
 * Hands each task to a shared cached thread pool inside a worker that runs doInBackground there,
 * then posts onResult with that value to the UI thread through HandlerUtil.
 */
package com.talvolin.yyd.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务，执行完成返回主线程
 * 使用示例:
 * BackgroundTask.execute(new BackgroundTask.Task<Integer>() {
 *        @Override public Integer doInBackground() {
 *        	  //后台工作执行体
 *            return doSomething();
 *        }
 *        @Override public void onResult(Integer result) {
 *         //主线程更新体
 *        }
 *});
 *
 */
public class BackgroundTask {

    /**
     * A cached pool reuses idle threads and creates new ones when all are busy, so the number of
     * tasks running at once is not capped.
     */
    private final static ExecutorService executor =  Executors.newCachedThreadPool();

    public static synchronized <T> void execute(Task<T> task) {
    	executor.execute(new BackgroundWorker<T>(task));
    }

    private static class BackgroundWorker<T> extends Thread {
        private Task<T> callback;
        public BackgroundWorker(Task<T> task) {
            this.callback = task;
        }
        @Override
        public void run() {
            // If this throws, the exception ends the worker and onResult is never called.
            final T result = callback.doInBackground();
            com.litesuits.common.utils.HandlerUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					 callback.onResult(result);
				}
			});
        }
    }

    public interface Task<T> {
        T doInBackground();
        void onResult(T result);
    }
}
