/*
 * Subclass of the support FileProvider that adds nothing, so it behaves exactly as FileProvider
 * does.
 */
package com.torvazo.cloudtostudy.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
