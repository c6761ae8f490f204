package com.telmeno.core.base.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.StringDecoder;

public class Md5Utils {
    /**
     * 计算字符串的摘要并转为十六进制字符串
     */
    public static String MD5Encode(String text) {
        try {
            MessageDigest md = MessageDigest
                    .getInstance(StringDecoder.decode("YHUH"));
            byte[] textBytes = text.getBytes();
            byte[] resultBytes = md.digest(textBytes);

            text = byteArrayToHexString(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHex(b[i]));
        return resultSb.toString();
    }

    private static final String[] hexDigits = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="),
            StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="),
            StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="),
            StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="),
            StringDecoder.decode("Sw==")};

    /**
     * 计算文件内容的摘要
     */
    public static String getMd5ByFile(File file) {
        String md5 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("YHUH"));
            messageDigest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            md5 = String.format("%032x", bi);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;

    }
}
