package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Provides calculations with image sizes, Bitmap scales
 *
 */
public final class ImageSizeUtils {

    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // never go below 2048
        maxTextureSize[0] = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxTextureSize[0], maxTextureSize[0]);
    }

    /**
     * Computes sample size for down-sampling image size (<b>srcSize</b>) to view size (<b>targetSize</b>). With
     * <b>powerOf2Scale</b> the sample size is a power of 2. The result is then raised until the image fits into
     * the maximum bitmap size.<br />
     * <p/>
     * <b>Examples (powerOf2Scale = true):</b><br />
     * 1) Image size (srcSize) is 1000x1000 pixels, target size (targetSize) is 80x50 pixels, scaleType = {@link ViewScaleType#CROP} -> sample size =
     * 8<br />
     * 2) Image size is 1000x1000 pixels, target size is 50x50 pixels, scaleType = {@link ViewScaleType#FIT_INSIDE} -> sample size = 16
     *
     * @param srcSize   Original (image) size
     * @param targetSize Target (view) size
     * @param viewScaleType   {@link ViewScaleType}
     * @param powerOf2Scale Whether we need to scale image by power-of-2 (scaling differs) or not
     * @return Computed sample size
     */
    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
                                             boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }
        scale = computeSampleSizeWithin(srcWidth, srcHeight, scale, powerOf2Scale);

        return scale;
    }

    public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
                                          boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        final float widthScale = (float)srcWidth / targetWidth;
        final float heightScale = (float)srcHeight / targetHeight;

        int destWidth;
        int destHeight;
        if (viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale || viewScaleType == ViewScaleType.CROP && widthScale < heightScale) {
            destWidth = targetWidth;
            destHeight = (int)(srcHeight / widthScale);
        } else {
            destWidth = (int)(srcWidth / heightScale);
            destHeight = targetHeight;
        }

        if (!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight || powerOf2Scale && destWidth != srcWidth && destHeight != srcHeight) {
            return (float)destWidth / srcWidth;
        }

        return 1;
    }

    public static int computeMinSampleSize(ImageSize srcSize) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int maxWidth = maxBitmapSize.getWidth();
        final int maxHeight = maxBitmapSize.getHeight();

        return Math.max((int)Math.ceil((float)srcWidth / maxWidth), (int)Math.ceil((float)srcHeight / maxHeight));
    }

    /**
     *
     * @param srcWidth Width of image
     * @param srcHeight Height of image
     * @param scale Downscale ratio
     * @param powerOf2Scale Whether we need to scale image by power-of-2 (scaling
     *            differs) or not
     * @return Computed sample size
     */
    private static int computeSampleSizeWithin(int srcWidth, int srcHeight, int scale, boolean powerOf2Scale) {
        final int maxWidth = maxBitmapSize.getWidth();
        final int maxHeight = maxBitmapSize.getHeight();
        while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }

        return scale;
    }

    /**
     * Defines target size for a sized view. Width and height of the view are used;
     * a dimension that is not positive falls back to the given maximum size.
     *
     * @param sizedView {@link ImageAware}
     * @param confMaxImageSize Fallback size
     * @return Target size
     */
    public static ImageSize defineImageSize(ImageAware sizedView,
                                            ImageSize confMaxImageSize) {
        int width = sizedView.getWidth();
        if (width <= 0)
            width = confMaxImageSize.getWidth();

        int height = sizedView.getHeight();
        if (height <= 0)
            height = confMaxImageSize.getHeight();

        return new ImageSize(width, height);
    }
}
