/*
 * Stand-in for the OSET ad SDK core (not served): the base of a tube (episodes) adapter; it
 * asks the owner for a task before a locked episode, and hears when the task is done.
 */
package com.kc.openset.ad.base.bridge.video;

public abstract class BaseTuBeBridge extends BaseVideoContentBridge {
    public abstract void onTaskFinish();

    public abstract void onTaskError(String message);

    public int getFreeEpisodeCount() {
        return listener.getFreeEpisodeCount();
    }

    public int getUnlockEpisodeCount() {
        return listener.getUnlockEpisodeCount();
    }

    public void doTask() {
        listener.doTask();
    }
}
