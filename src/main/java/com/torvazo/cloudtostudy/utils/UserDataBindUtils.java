/*
 * Shows a phone number in a TextView and masks its fourth to seventh characters when it is exactly
 * 11 characters long.
 */
package com.torvazo.cloudtostudy.utils;

import android.widget.TextView;

public class UserDataBindUtils {

    /**
     * 手机号中间四位隐藏：13812345678 → 138****5678；不是 11 位时原样显示
     */
    public static void setUserPhoneHide(String phone, TextView textView) {
        if (phone != null && phone.length() == 11) {
            textView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            // A null phone is shown as empty text.
            textView.setText(phone == null ? "" : phone);
        }
    }
}
