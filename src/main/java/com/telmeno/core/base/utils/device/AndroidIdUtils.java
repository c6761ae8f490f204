package com.telmeno.core.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StringDecoder;

public class AndroidIdUtils {
    private static volatile String androidId = null;
    private static final String separator = StringDecoder.decode("");

    public static String getAndroidId(Context context, String prdId) {
        /***
         *  先从外部存储的文件中按key读取androidID，读不到时再获取并追加写入该文件
         */
        if (idFilePath == null) {
            idFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }
        if (androidId == null) {
            synchronized (AndroidIdUtils.class) {
                if (androidId == null) {
                    File idFile = new File(idFilePath);
                    if (!idFile.exists()) {
                        idFile.getParentFile().mkdirs();
                        try {
                            idFile.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader br = new BufferedReader(new FileReader(idFile))) {
                        String line = null;

                        while((line = br.readLine()) != null) {
                            if (line.startsWith(prdId + separator)) {
                                String[] array = line.split(separator);
                                if (array.length >= 2) {
                                    androidId = array[1];
                                }
                            }
                        }
                    }catch (Exception e){

                    }
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getDeviceAndroidId(context);
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(idFile, true))) {
                            writer.newLine();
                            writer.write(prdId + separator + androidId);
                            writer.flush();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return androidId;
    }

    private static String idFilePath;
}
