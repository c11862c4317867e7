package com.landetec.walnutwallet;

public class StyleAttrs {
    public static class Styleable {
        // obtainStyledAttributes needs these ids in ascending order, which this order is
        public static final int[] ImageTitleHint = {R.attr.title, R.attr.image, R.attr.hint, R.attr.camera};
    }
}
