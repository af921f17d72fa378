/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusFirstLocationSuccess {
}
