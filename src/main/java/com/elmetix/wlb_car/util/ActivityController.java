/*
 * Tracks the app's activities in a shared static list, plus a separately set current activity. It
 * finishes or looks up list entries by a substring match on their local class name. The remaining
 * methods ask ActivityManager about running tasks and processes: which activity is on top, whether
 * the app's process is in the foreground, and how to bring the app's task to the front. Callers
 * register entries with addActivity and drop them with removeActivity; finishAll is the only other
 * method that removes entries.
 */
package com.elmetix.wlb_car.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityController {

    /**
     * Public and static, so any code can read or replace it; addActivity keeps each activity in it
     * at most once.
     */
    public static List<Activity> mActivityList = new ArrayList<Activity>();
    /**
     * Independent of the list: only setCurrentActivity changes it, and it stays null until first
     * set.
     */
    private static Activity mCurrentActivity;

    public ActivityController() {
    }

    public static void addActivity(Activity activity) {
        if (mActivityList == null) return;
        if (!mActivityList.contains(activity))
            mActivityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * Reads the top activity of the single most recent running task and compares its fully
     * qualified class name with the class's getName, so the two must match exactly; an empty task
     * list makes get(0) throw.
     */
    public static boolean isActivityTop(Class<?> startActivity, Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        String result = runningTaskInfo.topActivity.getClassName();
        return result.equals(startActivity.getName());

    }



    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 结束所有Activity
     */
    public static void finishAll() {
        if (mActivityList == null) return;
        // An explicit iterator lets entries be removed mid-loop without
        // ConcurrentModificationException; activities already finishing are neither finished again
        // nor removed.
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.isFinishing()) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    /**
     * Substring test on the local class name, so any activity whose name contains MainActivity
     * counts, including ones already finishing.
     */
    public static boolean isExsitMianActivity(){

        if (mActivityList == null) {
            return false;
        }
        for (Activity activity : mActivityList) {

            String activityName = activity.getLocalClassName();
            if (activityName.contains("MainActivity")) {
                return true;
            }
        }
        return false;

    }

    /**
     * Finishes every listed activity whose local name lacks MainActivity, but leaves all of them
     * in the list.
     */
    public static  void removeAllActivity(){
        if (mActivityList == null) {
            return ;
        }
        for (Activity activity : mActivityList) {
            String activityName = activity.getLocalClassName();
            if (!activityName.contains("MainActivity")) {
                activity.finish();
            }
        }

    }


    /**
     * Finishes every matching activity that is not already finishing, not just the first; the name
     * match is a substring test.
     */
    public static void finishActivity(String localname) {
        if (mActivityList == null) {
            return ;
        }
        for (Activity activity : mActivityList) {
            if((!activity.isFinishing())){
                final String activityName = activity.getLocalClassName();
                if (activityName.contains(localname)) {
                    activity.finish();
                }
            }

        }
    }

    public static boolean isExsitnActivity(String localname){
        if (mActivityList == null) {
            return false;
        }
        for (Activity activity : mActivityList) {
            if((!activity.isFinishing())){
                String activityName = activity.getLocalClassName();
                if (activityName.contains(localname)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when isRunningForeground is true; otherwise it scans up to 100 running tasks
     * and moves to the front the first one whose top activity belongs to this package.
     */
    public static void setTopApp(Context context) {
        if (!isRunningForeground(context)) {
            //获取ActivityManager
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            /**获得当前运行的task(任务)*/
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                /**找到本应用的 task，并将它切换到前台*/
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    break;
                }
            }
        }
    }

    /**
     * Returns true on the first process whose importance is IMPORTANCE_FOREGROUND and whose name
     * equals the app's own process name from ApplicationInfo.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        String packageName = context.getApplicationInfo().processName;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance ==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if(appProcess.processName.equals(packageName))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
