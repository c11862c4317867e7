package com.jalnonix.utils.view_util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String reformatDateTime(String date){
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("");
            Date parsedDate = inputFormat.parse(date);
            return outputFormat.format(parsedDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;

    }

    public static String formatShortDateTime(String date){
        Date parsedDate = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("");
            parsedDate = inputFormat.parse(date);
            date = outputFormat.format(parsedDate);
        }catch (Exception e){
            e.printStackTrace();
        }

        Date now = new Date();

        if (parsedDate != null && parsedDate.getYear() <= now.getYear() && date.length() == 11){
            date = date.substring(5);

            if (date.substring(0,1).equals("0")){
                date = date.substring(1);
            }
        }
        return date;
    }

    public static String formatShortDate(String date){
        Date parsedDate = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("");
            parsedDate = inputFormat.parse(date);
            date = outputFormat.format(parsedDate);
        }catch (Exception e){
            e.printStackTrace();
        }

        Date now = new Date();

        if (parsedDate != null && parsedDate.getYear() <= now.getYear() && date.length() == 11){
            date = date.substring(5);

            if (date.substring(0,1).equals("0")){
                date = date.substring(1);
            }
        }
        return date;
    }

}
