// Stand-in for Aria's com.arialyy.annotations.Download: the method annotations that mark a class's
// download callbacks. No annotation processor runs here; the checked-in
// <TargetClass>$$DownloadListenerProxy forwards each callback to the annotated method.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Download {
    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onWait {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onPre {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskStart {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskResume {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskRunning {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskStop {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskCancel {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskFail {}

    @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) @interface onTaskComplete {}
}
