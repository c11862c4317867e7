package com.google.android.gms.common;

final class u_2 extends d.bc {
   u_2(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return d.a.a("");
   }
}
