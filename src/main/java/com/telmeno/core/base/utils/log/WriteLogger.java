package com.telmeno.core.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

import unnamed.StringDecoder;

public class WriteLogger {
    private final static String defaultFileName = StringDecoder.decode("");
    private final String fileName ;

    WriteLogger(@Nullable String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            this.fileName = defaultFileName;
        } else {
            this.fileName = fileName;
        }
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ModuleService.getService(IModuleSceneAdService.class)
                        .getApplication();
                if(context == null)
                    return null;
                final File logFile = new File(context.getExternalFilesDir(StringDecoder.decode("")), fileName);
                long fileSize = FileUtil.getFileSize(logFile);
                if(logFile.exists() && fileSize > 268435456) { //越太越删除，256M以上
                    FileUtil.deleteFile(logFile.getPath());
                }
                FileIOUtils.writeFileFromString(logFile, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
