package runner;

import java.util.concurrent.Executor;

/**
 * Runs the editor's background tasks.
 */
public interface TaskRunner extends Executor {
}
