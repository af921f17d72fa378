/*
 * Generic single-method callback that hands over one value of type T.
 */
package com.torvazo.cloudtostudy.clickintercept;

public interface SendDataInterface<T> {
    void sendData(T data);
}
