/*
 * Expects AntiShake.check to return false on the first call from each of two handlers, and true on
 * a second call from the same handler.
 */
package com.torvazo.cloudtostudy;

import com.torvazo.cloudtostudy.clickintercept.AntiShake;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AntiShakeTest {
    private final AntiShake util = new AntiShake();

    private boolean onShare() {
        return util.check();
    }

    private boolean onSave() {
        return util.check();
    }

    @Test
    public void eachHandlerHasItsOwnChecker() {
        assertFalse(onShare());
        assertFalse(onSave());
        assertTrue(onShare());
    }
}
