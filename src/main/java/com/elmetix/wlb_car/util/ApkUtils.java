/*
 * Wraps package-manager tasks around APK files: it opens the system installer or uninstaller,
 * checks whether a package is installed, reads a package name from an archive, and extracts a
 * channel string from an entry name inside the app's own APK. Both install methods send
 * ACTION_VIEW with the package-archive MIME type. From API 24 they use a FileProvider content URI
 * with read permission granted, and below that a plain file URI. isAvailable(File) chains
 * getPackageName into isAvailable(String).
 */
package com.elmetix.wlb_car.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.elmetix.wlb_car.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkUtils {


    /**
     * 安装apk
     *
     * @param file
     *          apk文件
     */
    public static void install( Context context,File file ) {
        // Unlike installApk, this starts the intent from App.getIntence(), and only after
        // queryIntentActivities finds at least one handler, so with no installer the call does
        // nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT>=24){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer reads the file through the content URI, so it is granted read access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.elmetix.wlb_car.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        List<ResolveInfo> activities = App.getIntence().getPackageManager().queryIntentActivities(intent, 0);

        if (activities.size() > 0) {
            App.getIntence().startActivity(intent);
        }
    }

    /**
     * Starts the intent from the given context without checking for a handler, so a missing
     * installer surfaces as ActivityNotFoundException.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //申请临时访问权限  
            uri = FileProvider.getUriForFile(context, "com.elmetix.wlb_car.fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * 卸载apk
     * @param packageName
     *  需要卸载apk包名
     */
    public static void uninstall( Context context,String packageName ) {
        // Builds a package: URI such as package:com.example.app; ACTION_DELETE asks the system to
        // show its uninstall prompt.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(intent);
    }

    /**
     * 判断apk是否安装
     * @param packageName
     *  包名
     */
    public static boolean isAvailable( Context context,String packageName ) {
        // Collects the names of all installed packages and tests membership; a null list from the
        // package manager leaves the name list empty, giving false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);
        List<String> appNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                appNames.add(packageInfos.get(i).packageName);
            }
        }
        return appNames.contains(packageName);
    }

    /**
     * 判断apk是否安装
     * @param apk
     *  apk文件
     */
    public static boolean isAvailable( Context context,File apk ) {
        // If the archive cannot be parsed, getPackageName returns null and the lookup yields
        // false.
        return isAvailable( context,
                getPackageName( context,apk.getAbsolutePath() ) );
    }

    /**
     * 获取apk包名
     * @param absFilePath
     *  绝对路径名
     */
    public static String getPackageName( Context context,String absFilePath ) {
        PackageManager pm = context.getPackageManager();
        // Parses the archive without installing it; null means the file is not a readable package.
        PackageInfo info = pm.getPackageArchiveInfo(absFilePath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo.packageName;
        }
        return null;
    }

    /**
     * Opens the installed APK at sourceDir as a zip, takes the first entry whose name starts with
     * META-INF/ plus the prefix, and returns the text after that key.
     */
    public static String getChannelFromApk(Context context, String channelPrefix) {
        //从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        //注意这里：默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channelPrefix;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // On a read failure ret stays empty, so the method returns an empty channel.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {

                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }                 }
        }                        String[] split = ret.split(channelPrefix);
        String channel = "";
        // split treats the prefix as a regex. Trace with prefix channel_: entry
        // META-INF/channel_abc splits into META-INF/ and abc, so the substring after the
        // 17-character key gives abc. Entry META-INF/channel_ alone leaves one piece once trailing
        // empties are dropped, and no match (ret empty) also gives one piece; both return empty.
        if (split.length >= 2) {
            channel = ret.substring(key.length());
        }        return channel;
    }

}
