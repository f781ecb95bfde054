// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry here serves. Own
// small code written from the app's calls: puts an ImageWatcher over the activity showing the
// tapped image; a tap or back closes it.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int topPadding;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of the status bar the layer keeps clear of. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.topPadding = statusBarHeight;
        return this;
    }

    /** Shows the Uri whose key in imageGroupList maps to the tapped view (the first when none). */
    public void show(ImageView tapped, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty()) return;
        int index = 0;
        if (imageGroupList != null) {
            for (int i = 0; i < imageGroupList.size(); i++) {
                if (imageGroupList.valueAt(i) == tapped) index = imageGroupList.keyAt(i);
            }
        }
        if (index < 0 || index >= urlList.size()) index = 0;
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setPadding(0, topPadding, 0, 0);
            watcher.setOnClickListener(v -> handleBackPressed());
        }
        if (watcher.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(-1, -1));
        }
        watcher.show(loader, urlList.get(index));
    }

    /** Closes the layer when it is showing; true when it was. */
    public boolean handleBackPressed() {
        if (watcher == null || watcher.getParent() == null) return false;
        ((ViewGroup) watcher.getParent()).removeView(watcher);
        return true;
    }
}
