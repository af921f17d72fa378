/*
 * Unchecked exception type that only passes its message to RuntimeException.
 */
package com.torvazo.cloudtostudy.utils.error;

/**
 * 自定义异常
 *
 */
class QuitExceptionHandler extends RuntimeException {
    public QuitExceptionHandler(String msg) {
        super(msg);
    }
}
