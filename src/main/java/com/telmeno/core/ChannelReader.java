package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.channel.library.ChannelLibrary;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.StringDecoder;

public class ChannelReader {
    private static final String TAG = StringDecoder.decode("");
    public static String channel;
    private static String channelEntry;
    public synchronized static String getChannel(Context context){
        if(!TextUtils.isEmpty(channel)){
           return channel;
        }
        channel = ChannelLibrary.readChannel(context);
        if(TextUtils.isEmpty(channel)){
            if(channelEntry == null){
                readChannelFromApk(context);
            }
            String[] split = channelEntry.split(StringDecoder.decode(""));
            channel = "";
            if(split.length >=2)
                channel = split[1];
            //校验数字
            try{
                Integer.parseInt(channel);
            }catch(Exception ex){
                channel="";
            }
        }
        return channel;
    }

    private synchronized static void readChannelFromApk(Context context){
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode("");
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelPrefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(zipfile!=null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(channelEntry == null){
                channelEntry = "";
            }
        }

    }
}
