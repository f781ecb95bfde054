/*
 * Checks Arith's money arithmetic: results are rounded half up to two decimals, bad scales and
 * non-numeric text are refused, and the names jian, add, chen and chu are used as they stand.
 */
package com.elmetix.wlb_car.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

/** The money arithmetic the order screens show (deposit less the free part, freight sums). */
public class ArithTest {

    @Test
    public void subtractsDepositAmountsExactlyToTwoPlaces() {
        assertEquals(0.2, Arith.jian(new BigDecimal("0.3"), new BigDecimal("0.1")), 0);
        // 100.00 − 0.125 = 99.875, which rounds half up to 99.88.
        assertEquals(99.88, Arith.jian(new BigDecimal("100.00"), new BigDecimal("0.125")), 0);
    }

    @Test
    public void addsAndMultipliesRoundingHalfUpToCents() {
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(12.35, Arith.chen("2.47", "5"), 0);
    }

    @Test
    public void dividesAtTheGivenScaleThenToCents() throws Exception {
        assertEquals(3.33, Arith.chu(10, 3, 4), 0);
        // With scale 0, 10/3 is first cut to 3, and rounding that to cents gives 3.0.
        assertEquals(3.0, Arith.chu(10, 3, 0), 0);
    }

    /**
     * A negative scale is refused with the checked IllegalAccessException, which is why these
     * tests declare throws Exception.
     */
    @Test(expected = IllegalAccessException.class)
    public void refusesANegativeScale() throws Exception {
        Arith.chu(1, 1, -1);
    }

    @Test(expected = NumberFormatException.class)
    public void refusesTextThatIsNoNumber() {
        Arith.add("abc", "1");
    }
}
