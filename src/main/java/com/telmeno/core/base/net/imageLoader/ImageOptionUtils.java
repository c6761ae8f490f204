package com.telmeno.core.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StringDecoder;

/**
 * 网络图片相关工具类
 */
public class ImageOptionUtils {
    /**
     * 默认选项
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOption() {
        return defaultOptions;
    }

    /**
     * 给普遍需要的Image配置项 不可随便修改
     *
     * @param context 上下文
     */
    public static void initImageLoaderConfig(Context context) {
        String cachePath = BaseConstants.Path.IMAGE_CACHE_PATH;
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                .Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(cachePath), null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            return StringDecoder.decode("");
                        }
                        Uri uri = Uri.parse(imageUri);
                        String lastName = uri.getLastPathSegment();
                        if (lastName != null) {
                            String extension = FileUtil.getExtensionName(lastName);
                            if (extension != null && !extension.equals(lastName)) {
                                return super.generate(imageUri) + StringDecoder.decode("") + lastName;
                            }
                        }
                        return super.generate(imageUri) + StringDecoder.decode("");
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromFile(String imageUri
                            , Object extra) throws IOException {
                        InputStream is;
                        try {
                            is = super.getStreamFromFile(imageUri, extra);
                        } catch (IOException e) {
                            is = null;
                        }
                        return is;
                    }
                })
                .build();
        ImageLoader.getInstance().init(configuration);
        FileUtil.hideMedia(cachePath);

    }
}
