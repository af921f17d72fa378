/*
 * Groups Aria download tasks by course, and starts, tags and cancels downloads for course
 * sections. The three static collections are shared state that getCourseTitleList rebuilds
 * together. getCourseChildList and deleteGroupByTitles only read the result of the latest rebuild,
 * so they see nothing before the first one. startDownload copies course, chapter and section
 * fields onto Aria's download record and saves it. getTxPlayModel later finds those saved records
 * by course id and swaps them into a play list.
 */
package com.torvazo.cloudtostudy.ui.activity.download;

import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.orm.DbEntity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitle;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.NetWorkUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AriaUtils {
    //课程名称集合
    public static List<DownloadEntity> mCourseTitleList = new ArrayList<>();
    //课程名称对象map key courseid
    public static Map<String, DownloadEntity> mCourseTitleMaps = new HashMap<>();
    //课程集合map key courseId ==>List
    public static Map<String, List<DownloadEntity>> mCourseChildMaps = new HashMap<>();

    //获取课程名称对象的 List集合
    private static void getCourseDownloadList() {
        // All three collections are cleared together, so the list and the two maps always describe
        // the same snapshot of tasks.
        mCourseTitleList.clear();
        mCourseTitleMaps.clear();
        mCourseChildMaps.clear();
        List<DownloadEntity> xiazaiList = Aria.download(MyApplication.getContext()).getTaskList();
        if (xiazaiList != null) {
            int xiazaiLength = xiazaiList.size();
            for (int i = 0; i < xiazaiLength; i++) {
                DownloadEntity downloadEntity = xiazaiList.get(i);
                // The first task seen for a course becomes its title entry and gets an empty child
                // list. Every task, including that first one, is then appended to its course's
                // child list. Example: tasks A(c1), B(c2), C(c1) give titles [A, B], c1 → [A, C]
                // and c2 → [B].
                if (!mCourseTitleMaps.containsKey(downloadEntity.getCourseId())) {
                    //不包含才添加进入
                    mCourseTitleList.add(downloadEntity);
                    mCourseTitleMaps.put(downloadEntity.getCourseId(), downloadEntity);
                    //创建初始List
                    List<DownloadEntity> listChild = new ArrayList<>();
                    mCourseChildMaps.put(downloadEntity.getCourseId(), listChild);
                }
                mCourseChildMaps.get(downloadEntity.getCourseId()).add(downloadEntity);
            }
        }
    }


    //按照课程列表分类返回
    public static List<DownloadEntity> getCourseTitleList() {
        getCourseDownloadList();
        // Returns the shared static list itself, so a later call clears and refills the list a
        // caller already holds.
        return mCourseTitleList;
    }

    //获取对应课程下的视频列表
    public static List<DownloadEntity> getCourseChildList(String courseId) {
        // Returns null for a course id that is not in the latest rebuild, and for any id before
        // getCourseTitleList has run.
        return mCourseChildMaps.get(courseId);
    }

    /**
     * 传入付费课程视频集合列表
     * 遍历删选本地下载视频进行判断是不是已经下载过的数据
     *
     * @param playTitleChildListMap
     */

    public static void getTxPlayModel(Map<TxPlayTitle, List<TxPlayChild>> playTitleChildListMap, String courseId) {
        try {
            // Loads the saved records whose course id equals courseId. Each one replaces the model
            // of any play child whose DownloadEntity has the same course, chapter and section ids.
            // Children are replaced in place inside the lists the map holds, so callers see the
            // result through their own map. The work grows as saved records times children.
            List<DownloadEntity> localDownloadLists = DbEntity.findDatas(DownloadEntity.class, "mCourseId=?", courseId);
            int localCount = localDownloadLists.size();
            for (int i = 0; i < localCount; i++) {
                DownloadEntity localDownloadEntity = localDownloadLists.get(i);
                for (Map.Entry<TxPlayTitle, List<TxPlayChild>> entry : playTitleChildListMap.entrySet()) {
                    List<TxPlayChild> txPlayChilds = entry.getValue();
                    if (txPlayChilds != null) {
                        int txPlayChildsCount = txPlayChilds.size();
                        for (int j = 0; j < txPlayChildsCount; j++) {
                            TxPlayChild txPlayChild = txPlayChilds.get(j);
                            if (txPlayChild.getChildModel() instanceof DownloadEntity) {
                                // equals is called on the child's ids, so those ids must be
                                // non-null. Any exception is printed and swallowed, and
                                // replacements made before it stay in place.
                                if (((DownloadEntity) txPlayChild.getChildModel()).getCourseId().equals(localDownloadEntity.getCourseId()) &&
                                        ((DownloadEntity) txPlayChild.getChildModel()).getChapterId().equals(localDownloadEntity.getChapterId()) &&
                                        ((DownloadEntity) txPlayChild.getChildModel()).getSectionId().equals(localDownloadEntity.getSectionId())) {
                                    //当前对象赋值 (之前的Map会因为ArrayList的引用 同步)
                                    txPlayChild.setChildModel(localDownloadEntity);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //集合下载传入参数 (单个课程的 下课组件下载)
    public static void startDownload(List<TxPlayChild> selectChildList) {
        if (selectChildList != null) {
            for (int i = 0; i < selectChildList.size(); i++) {
                startDownload(selectChildList.get(i));
            }
        }
    }

    //所有的下载
    public static void startDownload(TxPlayChild selectChild) {
        // A null child, or a child with no model, is skipped. An empty play URL shows a toast and
        // returns before anything starts. Only DownloadEntity models are downloaded; other model
        // types are passed over without a message.
        if (selectChild != null && selectChild.getChildModel() != null) {
            if (TextUtils.isEmpty(selectChild.getPlayUrl())) {
                SDToastUtils.showToast("下载地址为空");
                return;
            }
            if (selectChild.getChildModel() instanceof DownloadEntity) {
                AppLog.instance().d(selectChild.getPlayUrl());
                DownloadEntity childEntity = (DownloadEntity) selectChild.getChildModel();
                Log.e("地址", selectChild.getPlayUrl());
                // Starts the Aria task for the URL and saves the file to the child's full download
                // path.
                Aria.download(MyApplication.getContext())
                        .load(selectChild.getPlayUrl())     //读取下载地址
                        .setFilePath(selectChild.getDownloadPath()) //设置文件保存的完整路径
                        .start();   //启动下载
                // The record is looked up by URL after the start. If the result is null the method
                // returns here, so no course metadata is attached to that task.
                DownloadEntity mDownloadEntity = Aria.download(MyApplication.getContext()).getDownloadEntity(selectChild.getPlayUrl());
                if (mDownloadEntity == null) {
                    AppLog.instance().d("下载失败 原因可能 文件名重复");
                    return;
                }
                // Copies the display and grouping fields from the child's model onto Aria's own
                // record. save() then persists them, which lets getTxPlayModel's course-id query
                // find the record.
                mDownloadEntity.setCourseId(childEntity.getCourseId());
                mDownloadEntity.setCourseName(childEntity.getCourseName());
                mDownloadEntity.setChapterId(childEntity.getChapterId());
                mDownloadEntity.setChapterName(childEntity.getChapterName());
                mDownloadEntity.setSectionId(childEntity.getSectionId());
                mDownloadEntity.setSectionName(childEntity.getSectionName());

                mDownloadEntity.setCourseLogo(childEntity.getCourseLogo());
                mDownloadEntity.setSectionTime(childEntity.getSectionTime());
                mDownloadEntity.setmIsPlay(childEntity.ismIsPlay());
                mDownloadEntity.setmUserIsEfficacy(childEntity.ismUserIsEfficacy());

                mDownloadEntity.save();
                AppLog.instance().d("DownloadRowID:" + mDownloadEntity.getRowID());
                AppLog.instance().d("DownloadUrl:" + mDownloadEntity.getUrl());
                AppLog.instance().d("DownloadFilePath:" + mDownloadEntity.getFilePath());

            }
        }
    }

    //删除下载进行删除下载时使用
    public static void deleteEntry(List<DownloadEntity> mSelectEntryList) {
        if (mSelectEntryList != null) {
            for (DownloadEntity mSelectEntry : mSelectEntryList) {
                deleteEntry(mSelectEntry);
            }
        }
    }

    //删除一个
    public static void deleteEntry(DownloadEntity mSelectEntry) {
        // Cancels the Aria task identified by the entity's key, passing true to cancel.
        Aria.download(MyApplication.getContext()).load(mSelectEntry.getKey()).cancel(true);
    }

    //按照课程删除，删除课程组
    public static void deleteGroupByTitles(List<DownloadEntity> mSelectEntry) {
        if (mSelectEntry != null) {
            for (DownloadEntity mSelectEntryGroup : mSelectEntry) {
                // Each title's course id is looked up in the child map built by the latest
                // getCourseTitleList, so every task of that course is cancelled. An unknown id
                // gives null, which deleteGroup ignores.
                deleteGroup(getCourseChildList(mSelectEntryGroup.getCourseId()));
            }
        }
    }

    //删除一组
    public static void deleteGroup(List<DownloadEntity> mSelectEntryGroup) {
        if (mSelectEntryGroup != null) {
            for (DownloadEntity mSelectEntry : mSelectEntryGroup) {
                deleteEntry(mSelectEntry);
            }
        }
    }

    //返回当前是否可以进行下载
    public static boolean isCanDownload() {
        // The setting is read from shared preferences as a Boolean. Downloading is allowed when
        // the setting is true or Wi-Fi is connected, and refused only when the setting is false
        // and Wi-Fi is not connected.
        boolean isWifiDownload = (Boolean) SPUtils.getSpValues(SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, 2);
        if (isWifiDownload || NetWorkUtils.isWifiConnected(MyApplication.getContext())) {
            return true;
        }
        return false;
    }
}
