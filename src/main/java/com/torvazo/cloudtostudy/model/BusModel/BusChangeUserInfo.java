/*
 * Holds no state; its only member is a public no-argument constructor.
 */
package com.torvazo.cloudtostudy.model.BusModel;

/*
改变用户信息事件
 */
public class BusChangeUserInfo {
    public BusChangeUserInfo() {
    }
}
