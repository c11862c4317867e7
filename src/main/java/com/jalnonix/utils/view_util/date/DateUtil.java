package com.jalnonix.utils.view_util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String reformatDateTime(String date){
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("");
            Date date1 = format1.parse(date);
            String formatDate = format2.format(date1);
            return formatDate;
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;

    }

    public static String formatShortDateTime(String date){
        Date date1 = null;
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("");
            date1 = format1.parse(date);
            String formatDate = format2.format(date1);
            date = formatDate;
        }catch (Exception e){
            e.printStackTrace();
        }

        Date date2 = new Date();

        if (date1 != null && date1.getYear() <= date2.getYear() && date.length() == 11){
            date = date.substring(5);

            if (date.substring(0,1).equals("0")){
                date = date.substring(1);
            }
        }
        return date;
    }

    public static String formatShortDate(String date){
        Date date1 = null;
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format2 = new SimpleDateFormat("");
            date1 = format1.parse(date);
            String formatDate = format2.format(date1);
            date = formatDate;
        }catch (Exception e){
            e.printStackTrace();
        }

        Date date2 = new Date();

        if (date1 != null && date1.getYear() <= date2.getYear() && date.length() == 11){
            date = date.substring(5);

            if (date.substring(0,1).equals("0")){
                date = date.substring(1);
            }
        }
        return date;
    }

}
