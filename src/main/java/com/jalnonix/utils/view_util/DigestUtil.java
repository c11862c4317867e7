package com.jalnonix.utils.view_util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * 生成数据摘要的十六进制字符串
     *
     * @param pwd 原始字符串
     * @return 摘要的十六进制字符串，失败时返回null
     */
    public static String hexDigest(final String pwd) {
        String digest = null;
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("");
            messageDigest.reset();
            messageDigest.update(pwd.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return digest;
        } catch (UnsupportedEncodingException e) {
            return digest;
        }

        // 获得摘要
        byte[] byteBuffer = messageDigest.digest();
        // 把摘要转换成十六进制的字符串形式
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < byteBuffer.length; i++) {
            if (Integer.toHexString(0xFF & byteBuffer[i]).length() == 1)
                hexValue.append("0").append(Integer.toHexString(0xFF & byteBuffer[i]));
            else
                hexValue.append(Integer.toHexString(0xFF & byteBuffer[i]));
        }
        digest = hexValue.toString();

        return digest;
    }


    public static String sha1Hex(String data) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        byte[] bytes = new byte[0];

        try {
            bytes = data.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] digest = md.digest(bytes);

        StringBuffer hexstr = new StringBuffer();
        String shaHex = "";
        for (int i = 0; i < digest.length; i++) {
            shaHex = Integer.toHexString(digest[i] & 0xFF);
            if (shaHex.length() < 2) {
                hexstr.append(0);
            }
            hexstr.append(shaHex);
        }
        return hexstr.toString();
    }


}
