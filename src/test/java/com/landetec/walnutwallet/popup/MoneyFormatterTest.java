/*
 * Checks that MoneyFormatter turns cents into yuan grouped by thousands and drops trailing zero
 * decimals: 1234567 gives "12,345.67", 123450 gives "1,234.5" and 100000 gives "1,000".
 */
package com.landetec.walnutwallet.popup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatterTest {

    @Test
    public void formatsCentsAsGroupedYuan() {
        assertEquals("0", MoneyFormatter.format(0));
        assertEquals("0.05", MoneyFormatter.format(5));
        assertEquals("0.5", MoneyFormatter.format(50));
        assertEquals("0.57", MoneyFormatter.format(57));
        assertEquals("123.45", MoneyFormatter.format(12345));
        assertEquals("12,345.67", MoneyFormatter.format(1234567));
        assertEquals("1,000", MoneyFormatter.format(100000));
        assertEquals("1,234.5", MoneyFormatter.format(123450));
    }
}
