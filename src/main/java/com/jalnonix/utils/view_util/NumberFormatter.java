package com.jalnonix.utils.view_util;

import java.text.DecimalFormat;

public class NumberFormatter {
    public static String formatDecimal(double total){
        DecimalFormat df=new DecimalFormat("#.##");
        return df.format(total);
    }
}
