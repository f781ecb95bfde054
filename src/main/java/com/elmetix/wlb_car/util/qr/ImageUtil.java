/*
 * Writes a bitmap as an 80-quality JPEG into a qrcode folder at the root of external storage. It
 * then broadcasts a media-scanner request for the new file so the gallery picks it up. The result
 * is the success flag from compress; an IOException while opening or writing the file is printed
 * and reported as false.
 */
package com.elmetix.wlb_car.util.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 保存图片
     *
     * @param imgName 图片名称
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String imgName)
    {
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qrcode";
        File filePic;

        //如果文件夹不存在则创建
        File file = new File(savePath);
        if (!file.exists())
        {
            // mkdir creates only this one level, and its result is not checked; if it fails,
            // opening the stream below throws and the method returns false.
            file.mkdir();
        }

        try
        {
            filePic = new File(savePath + File.separator + imgName);

            FileOutputStream fos = new FileOutputStream(filePic);
            boolean ret = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);

            fos.flush();
            fos.close();

            //刷新图库
            Uri localUri = Uri.fromFile(filePic);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            // The broadcast is sent even when compress returned false, because it runs before ret
            // is checked.
            context.sendBroadcast(localIntent);
            if (ret)
                return true;
            else
                return false;
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
