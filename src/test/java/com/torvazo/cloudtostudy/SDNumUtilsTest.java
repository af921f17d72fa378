/*
 * Checks SDNumUtils on fixed inputs; numeric results use a delta of 0, so they must match exactly.
 */
package com.torvazo.cloudtostudy;

import com.torvazo.cloudtostudy.utils.SDNumUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SDNumUtilsTest {

    @Test
    public void samePointIsZeroMetresApart() {
        assertEquals(0, SDNumUtils.distance(23.8, 113.3, 23.8, 113.3), 0);
    }

    @Test
    public void halfUpRoundsTheDecimalValue() {
        // The double nearest 2.675 lies just below it, so 2.68 is expected only if rounding works
        // from the decimal form; 1.005 tests the same case for scale and add.
        assertEquals(2.68, SDNumUtils.roundHalfUp(2.675, 2), 0);
        assertEquals(1.01, SDNumUtils.scale(1.005, 2), 0);
        assertEquals(1.01, SDNumUtils.add(1.0, 0.005, 2), 0);
    }

    @Test
    public void passwordWithLettersDigitsAndASymbolAtAnEnd() {
        assertTrue(SDNumUtils.ispsd("abc123!"));
        assertTrue(SDNumUtils.ispsd("_1a"));
    }
}
