package com.torvazo.cloudtostudy.model.BusModel;

/*
登入成功
 */
public class LoginSuccess {
}
