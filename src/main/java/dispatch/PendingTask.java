package dispatch;

import runner.TaskRunner;
import tasks.LoadTask;

/**
 * A task queued on a TaskRunner.
 */
public final class PendingTask implements Runnable {
    public PendingTask(int priority, TaskRunner runner, LoadTask task, boolean repeat) {
    }

    @Override
    public void run() {
    }
}
