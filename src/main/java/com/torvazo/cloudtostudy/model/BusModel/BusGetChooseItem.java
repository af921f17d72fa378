/*
 * Holds no state; it declares only an explicit empty public constructor.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusGetChooseItem {

    public BusGetChooseItem(){}
}
