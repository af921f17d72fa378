// Stand-in for Aria's com.arialyy.aria.core.download.DownloadReceiver: what Aria.download(target)
// returns. It picks the task to act on (by url or record), lists the download records and
// registers the target for task events.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.orm.DbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadReceiver {
    private final Object mTarget;

    public DownloadReceiver(Object target) {
        mTarget = target;
    }

    /** The download of this url: its record if there is one, else a new one. */
    public DownloadTarget load(String url) {
        DownloadEntity entity = getDownloadEntity(url);
        if (entity == null) {
            entity = new DownloadEntity();
            entity.setUrl(url);
        }
        return new DownloadTarget(Collections.singletonList(entity));
    }

    public DownloadTarget load(DownloadEntity entity) {
        return new DownloadTarget(Collections.singletonList(live(entity)));
    }

    public DownloadTarget load(DownloadGroupEntity entity) {
        return loadGroup(entity);
    }

    public DownloadTarget loadGroup(DownloadGroupEntity entity) {
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadEntity sub : entity.subEntities) {
            list.add(live(sub));
        }
        return new DownloadTarget(list);
    }

    public DownloadTarget loadFtp(DownloadEntity entity) {
        return load(entity);
    }

    /** The record of this url (the running task's own entity while it runs), or null. */
    public DownloadEntity getDownloadEntity(String url) {
        DownloadTask task = DownloadTask.get(url);
        if (task != null) {
            return task.getEntity();
        }
        return idle(DbEntity.findFirst(DownloadEntity.class, "url=?", url));
    }

    /** Every download record, oldest first. */
    public List<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = DbEntity.findAllData(DownloadEntity.class);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, live(list.get(i)));
        }
        return list;
    }

    /** Task events go to the target's $$DownloadListenerProxy from now on. */
    public void register() {
        AriaManager.register(mTarget);
    }

    private static DownloadEntity live(DownloadEntity entity) {
        DownloadTask task = entity.getKey() == null ? null : DownloadTask.get(entity.getKey());
        return task != null ? task.getEntity() : idle(entity);
    }

    /** A record left waiting or running by an earlier process counts as stopped. */
    private static DownloadEntity idle(DownloadEntity entity) {
        if (entity != null) {
            int state = entity.getState();
            if (state == IEntity.STATE_WAIT || state == IEntity.STATE_RUNNING || state == IEntity.STATE_PRE
                    || state == IEntity.STATE_POST_PRE) {
                entity.setState(IEntity.STATE_STOP);
            }
        }
        return entity;
    }
}
