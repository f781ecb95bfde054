/*
 * Renders text as a QR code bitmap with ZXing, with an optional texture and an optional logo in
 * the center. createQRCodeBitmap turns the non-empty charset, error-correction and margin strings
 * into encode hints and asks QRCodeWriter for a module matrix of the requested size. It then fills
 * an ARGB pixel array: set modules get BLACK or the matching pixel of the scaled blackBitmap, and
 * unset modules get WHITE. When a logo is given, addLogo draws it scaled over the middle of the
 * finished code. Empty content, a size of zero or less, or an encoding failure returns null.
 */
package com.elmetix.wlb_car.util.qr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 创建二维码
     * @param content 二维码的内容
     * @param widthPix    宽
     * @param heightPix    高
     * @param charset   字符编码
     * @param margin   空白边距
     * @return 经过处理的bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String charset,
                                            String errorCorrection, String margin, int BLACK, int WHITE, Bitmap logoBitmap,
                                            float qrRatio, Bitmap blackBitmap) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>0
        if (widthPix > 0 && heightPix > 0) {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(charset)) {
                hst.put(EncodeHintType.CHARACTER_SET, charset);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(errorCorrection)) {
                // Hints are stored as strings, so the level must be a level name such as "H" and
                // the margin an integer in text such as "1"; empty values are skipped and ZXing
                // uses its default.
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            QRCodeWriter deal = new QRCodeWriter();
            BitMatrix matrix;
            try {
                // If the requested size is smaller than the code needs, ZXing returns a larger
                // matrix, and only its top-left widthPix by heightPix region is copied below.
                matrix = deal.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
            if (blackBitmap != null) {
                // Scaling the texture to the output size lets getPixel(x, y) below use the same
                // coordinates as the matrix, so no index goes past the texture's edge.
                blackBitmap = Bitmap.createScaledBitmap(blackBitmap, widthPix, heightPix, false);
            }
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    //获取BitMatrix(位矩阵)对象对应的(x y)坐标是否需要设置像素
                    if (matrix.get(x, y)) {
                        if (blackBitmap != null) {
                            //二维码部分用黑色图填充
                            pixels[y * widthPix + x] = blackBitmap.getPixel(x, y);
                        } else {
                            //需要则设置为一般为黑色像素
                            pixels[y * widthPix + x] = BLACK;
                        }
                    } else {
                        //不需要则设置为一般为白色像素
                        pixels[y * widthPix + x] = WHITE;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值 ,并返回Bitmap对象*/
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // A stride of widthPix matches the row-major layout used to fill the array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            //添加logo图片
            return logoBitmap == null ? bitmap : addLogo(bitmap, logoBitmap, qrRatio);
        }
        // Reached only when a width or height is zero or negative.
        return null;
    }

    /**
     * 在二维码中添加logo图片
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float qrRatio) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        //比例超出范围时使用默认值
        if (qrRatio < 0 || qrRatio > 1) {
            // With the fallback of 0.2, the logo covers a fifth of the code's width and of its
            // height.
            qrRatio = 0.2f;
        }
        //二维码图片的宽度和高度
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        //logo图片的宽度和高度
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // Drawing onto a new bitmap leaves src unchanged.
        Bitmap returnBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBitmap);
        //画布上画二维码图片
        canvas.drawBitmap(src, 0, 0, null);
        //指定缩放所依据的点
        int x = srcWidth / 2;
        int y = srcHeight / 2;
        //大正方形边长的比率
        float sqrt = qrRatio;
        //计算缩放比例x y轴的值取决于原图的边的边长
        canvas.scale(sqrt * srcWidth / logoWidth, sqrt * srcHeight / logoHeight, x, y);
        //计算要绘制的起点
        int left = x - logoWidth / 2;
        // Centering in unscaled coordinates stays centered after scaling because the pivot is the
        // code's center: left 150 maps to 200 + 0.8 × (150 − 200) = 160, so the logo spans 160 to
        // 240.
        int top = y - logoHeight / 2;
        //画布上画logo图片，这里的坐标都是换算到了缩放之前的坐标
        canvas.drawBitmap(logo, left, top, null);
        return returnBitmap;
    }
}
