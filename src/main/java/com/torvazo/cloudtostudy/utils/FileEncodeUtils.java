/*
 * Scrambles or restores the first bytes of a downloaded local video in place and records the state
 * on its download record. lock and openLock both call encrypt, which XORs each of the first 100
 * bytes with its own offset; since XOR with the same value undoes itself, one routine serves both
 * directions. setDownloadLock then writes "1" or "0" to the child's DownloadEntity and to the
 * stored Aria record.
 */
package com.torvazo.cloudtostudy.utils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileEncodeUtils {

    /**
     * Returns true once the file is scrambled. If the flag already says encrypted, the bytes are
     * left alone so they are not XORed back. A failed encrypt records "0".
     */
    public static boolean lock(TxPlayChild txPlayChild) {
        if (txPlayChild == null) return false;

        boolean b = false;
        if (!txPlayChild.isLocalVideo()) {//不是本地视频
            return false;
        }
        if (!txPlayChild.isEncrypt()) {
            AppLog.instance().d("-------------加密该视频");
            b = encrypt(txPlayChild);
            setDownloadLock(txPlayChild, b);
            AppLog.instance().d("-------------加密成功:" + b);

        } else {
            b = true;
            AppLog.instance().d("-------------加密重复");
        }
        return b;
    }

    /**
     * 解锁
     *
     * @param txPlayChild
     */
    public static void openLock(TxPlayChild txPlayChild) {
        if (txPlayChild == null) return;

        if (!txPlayChild.isLocalVideo()) {//不是本地视频
            return;
        }
        if (txPlayChild.isEncrypt()) {
            AppLog.instance().d("-------------解密该视频");
            // A second pass restores the original bytes; the lock becomes "0" on success and stays
            // "1" if the file could not be rewritten.
            boolean b = encrypt(txPlayChild);
            setDownloadLock(txPlayChild, !b);
            AppLog.instance().d("-------------解密成功：" + b + txPlayChild.getPlayUrl());
        } else {

            AppLog.instance().d("-------------解密视频未加密");
        }
    }

    /**
     * 从头部开始加密
     *
     * @param txPlayChild
     * @return
     */
    public static boolean encrypt(TxPlayChild txPlayChild) {
        //100字节作为头部加密
        int hesdBytes = 100;
        int byteCount = 0;
        FileChannel fc = null;
        String filePaht = txPlayChild.getDownloadPath();
        try {
            File f = new File(filePaht);
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            long len = raf.length();
            // Short files map only their length, e.g. a 60-byte file maps offsets 0 to 59, because
            // a read-write mapping past the end would grow the file.
            if (len < hesdBytes) byteCount = (int) len;
            else byteCount = hesdBytes;
            fc = raf.getChannel();
            MappedByteBuffer out = fc.map(FileChannel.MapMode.READ_WRITE, 0x0, byteCount);
            ///加密
            for (int i = 0; i < byteCount; i++) {
                //加密 将取出的byte 与自身的位置异或 并写入相同位置
                out.put(i, (byte) (out.get(i) ^ i));
            }
            // force flushes the changed bytes before closing; any exception returns false.
            // Example: 0x41 at offset 5 becomes 0x44, and a second pass turns it back into 0x41.
            out.force();
            out.clear();
            fc.close();
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void cleanLock(TxPlayChildModel model) {
        encrypt(model);
    }

    /**
     * 设置下载模型的加密属性
     *
     * @param txPlayChild
     * @param lock
     */
    private static void setDownloadLock(TxPlayChild txPlayChild, boolean lock) {
        Object childModel = txPlayChild.getChildModel();
        if (childModel == null || !(childModel instanceof DownloadEntity)) return;
        DownloadEntity downloadEntity = (DownloadEntity) childModel;
        downloadEntity.setLock(lock ? "1" : "0");
        // The child may hold a copy of the record read while it was still downloading, so the lock
        // goes onto the stored record and the copy's old state and sizes are not written back.
        DownloadEntity stored = Aria.download(MyApplication.getContext()).getDownloadEntity(downloadEntity.getUrl());
        if (stored == null) {
            return;
        }
        stored.setLock(downloadEntity.getLock());
        stored.save();
        AppLog.instance().d("修改状态：" + lock);
    }

    private static boolean isCanLock(String path) {
        return true;
    }
}
