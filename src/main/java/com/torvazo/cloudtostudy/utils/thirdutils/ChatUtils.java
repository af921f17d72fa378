/*
 * Opens screens in a chat app through its custom URI schemes. startQQ builds one of three URIs
 * from type, with the number appended: 1 opens a chat window, 2 a personal profile and 3 a group
 * profile. It then fires an ACTION_VIEW intent. If parsing or starting throws, the stack trace is
 * printed and a debug line is logged instead of crashing.
 */
package com.torvazo.cloudtostudy.utils.thirdutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvazo.cloudtostudy.utils.AppLog;

public class ChatUtils {
    public static void startQQ(Context context, int type, String qqNum) {
        String qq = null;
        switch (type) {
            case 1:
                //唤起指定 QQ 聊天页面
                qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
                break;
            case 2:
                //唤起QQ资料
                qq = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqNum + "&card_type=person&source=qrcode";
                break;
            case 3:
                //唤起群资料
                qq = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqNum + "&card_type=group&source=qrcode";
                break;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.instance().d("打开QQ失败！！！");
        }
    }
}
