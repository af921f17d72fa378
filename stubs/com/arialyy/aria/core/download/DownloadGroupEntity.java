// Stand-in for Aria's com.arialyy.aria.core.download.DownloadGroupEntity: a group of single
// downloads handled as one task (type 2); its controls act on every download in it.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadGroupEntity extends AbsEntity {
    private String groupName;
    final List<DownloadEntity> subEntities = new ArrayList<>();

    @Override
    public String getKey() {
        return groupName;
    }

    @Override
    public int getTaskType() {
        return 2;
    }
}
