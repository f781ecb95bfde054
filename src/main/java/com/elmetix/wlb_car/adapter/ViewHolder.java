/*
 * Helper for list adapters. get either inflates a layout into a new holder, which tags itself on
 * the root view, or pulls the holder back out of a recycled view's tag. getView caches child views
 * by id in a SparseArray. The setters look views up through that cache, skip ids the layout lacks,
 * and return this so calls can be chained.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * <pre>
 *     desc   : 封装好的ViewHolder，用于构建通用的Adapter
 * </pre>
 */

public class ViewHolder {
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.mViews = new SparseArray<View>();
        mPosition = position;
        this.context = context;
        // A parent with attachToRoot false applies the parent's layout params without adding the
        // view; the adapter returns it instead.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The convertView must have come from this class, or the cast throws ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, so it is searched again on the next call and the setters do
        // nothing for it.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取ConvertView
     */
    public View getConvertView() {
        return mConvertView;
    }


    /**
     * 设置TextView
     */

    public ViewHolder setText(int viewId, String t) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(t);
        }
        return this;
    }

    /**
     * 设置ImageView SRC
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        if (view != null) {
            // Glide loads the URL asynchronously into the view, tied to this holder's context.
            Glide.with(context).load(url).into(view);
        }
        return this;
    }

    public ViewHolder setImageById(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }

        return this;

    }

    /**
     * Set only in the constructor; get does not update it when it reuses a recycled view.
     */
    public int getPosition() {
        return mPosition;
    }


}
