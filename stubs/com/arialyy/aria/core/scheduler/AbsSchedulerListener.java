// Stand-in for Aria's com.arialyy.aria.core.scheduler.AbsSchedulerListener: the base of the
// generated <TargetClass>$$DownloadListenerProxy classes. Each event method does nothing unless
// the proxy overrides it; setListener hands the proxy its target.
package com.arialyy.aria.core.scheduler;

public abstract class AbsSchedulerListener<TASK, ENTITY> {
    public void onWait(TASK task) {
    }

    public void onPre(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    public abstract void setListener(Object target);
}
