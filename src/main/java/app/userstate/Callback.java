/*
 * Callback with one no-argument method, onFinished, returning no value.
 */
package app.userstate;

public interface Callback {
    void onFinished();
}
