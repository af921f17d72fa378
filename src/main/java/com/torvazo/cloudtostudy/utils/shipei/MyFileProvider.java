/*
 * Another empty FileProvider subclass, giving a second distinct provider class name.
 */
package com.torvazo.cloudtostudy.utils.shipei;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
