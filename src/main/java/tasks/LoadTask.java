package tasks;

/**
 * The editor's load task.
 */
public final class LoadTask {
}
