/*
 * Forwards download-scheduler events to a MyCourseDownloadingListActivity: setListener stores the
 * target, and each lifecycle callback (pre, wait, start, running, resume, stop, cancel, fail,
 * complete) calls the matching activity method with the same task. setListener must run before any
 * event arrives, because every callback dereferences the stored activity.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class MyCourseDownloadingListActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private MyCourseDownloadingListActivity activity;

  @Override
  public void onPre(DownloadTask task) {
    activity.onPre(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    activity.taskRunning(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    activity.taskResume(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    activity.taskCancel(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    activity.taskStop(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // Only the task is passed on and the exception goes no further, so the activity's handler sees
    // the failure solely through the task entity.
    activity.taskFail(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    activity.taskStart(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    activity.onWait(task);
  }

  @Override
  public void setListener(Object target) {
    activity = (MyCourseDownloadingListActivity)target;
  }
}
