package functions;

/**
 * Work handed to SplashDelayThread to run on its own thread.
 */
public interface Action {
    void invoke();
}
