package cn.egame.terminal.usersdk.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Egame account SDK's task runner: the task runs on the main thread.
 */
public class TaskRunner {

    public void run(Runnable task, int type) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
