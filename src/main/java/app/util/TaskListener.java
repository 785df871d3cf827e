/*
 * Callback with one notice when a task starts and one when it finishes.
 */
package app.util;

public interface TaskListener {
    void onStart();
    void onFinish();
}
