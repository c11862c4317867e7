/*
 * Stand-in for the Play services class that u_2 extends (not served): a certificate holder bc
 * whose subclasses give their bytes through b(), and a.a(String) turning a string into its bytes.
 */
package com.google.android.gms.common;

import java.nio.charset.Charset;

class d {

    abstract static class bc {
        bc(byte[] bytes) {
        }

        protected abstract byte[] b();
    }

    static class a {
        static byte[] a(String text) {
            return text.getBytes(Charset.forName("ISO-8859-1"));
        }
    }
}
