/*
 * Single static formatter for money display; format holds all the rules.
 */
package com.landetec.walnutwallet.popup;

public class MoneyFormatter {
    // Formats an amount given in hundredths with thousands separators and up to two decimals; a
    // negative amount is the same with a leading minus
    public static String format(long i) {
        int j = 0;
        if (i == 0) {
            return "0";
        } else if (i < 0) {
            return "-" + format(-i);
        }
        // Works on the decimal digits; lengths 1 and 2 are amounts under one unit, so 5 gives
        // "0.05", 50 gives "0.5" and 55 gives "0.55".
        String part = i + "";
        int l = part.length();
        if (l == 1) {
            return "0.0" + part;
        } else if (l == 2) {
            if (part.substring(l - 1).equals("0")) {
                return "0." + part.substring(0, 1);
            }
            return "0." + part;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // yu is the size of the leading integer group and z is the number of full three-digit
            // groups; for example, 1234567 has l = 7 and integer digits 12345, so yu = 2 and z =
            // 1, which gives "12,345" and then ".67".
            int yu = (l - 2) % 3;
            int z = (l - 2) / 3;
            if (yu != 0) {
                stringBuffer.append(part.substring(0, yu));
                if (z != 0) {
                    stringBuffer.append(",");
                }
            }
            while (j < z) {
                stringBuffer.append(part.substring((j * 3) + yu, ((j + 1) * 3) + yu));
                if (j < z - 1) {
                    stringBuffer.append(",");
                }
                j++;
            }
            String end = part.substring(l - 2);
            // A trailing "00" is dropped and a single trailing zero is trimmed, so 120000 gives
            // "1,200" and 120050 gives "1,200.5".
            if (!end.equals("00")) {
                if (part.substring(l - 1).equals("0")) {
                    stringBuffer.append("." + part.substring(l - 2, l - 1));
                } else {
                    stringBuffer.append("." + end);
                }
            }
            return stringBuffer.toString();
        }
    }
}
