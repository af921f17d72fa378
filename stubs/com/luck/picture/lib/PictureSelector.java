// Stand-in for PictureSelector 2.x: the device's gallery/camera picker is not part of this build,
// so picking opens nothing and the result holds no selection.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    /** No picker ran, so nothing was selected. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return new ArrayList<>();
    }
}
