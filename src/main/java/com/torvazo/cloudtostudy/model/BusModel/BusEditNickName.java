/*
 * Carries one nickname string in a public field set by the constructor.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusEditNickName {

    public  String mNickName;

    public  BusEditNickName(String nickName){
        mNickName=nickName;
    }
}
