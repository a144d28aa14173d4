/*
 * Runs tasks on one shared cached pool, which reuses idle threads and makes new ones when all are
 * busy.
 */
package com.ralrobex.lib_common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
