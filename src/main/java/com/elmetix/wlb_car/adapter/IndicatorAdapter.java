/*
 * Draws a row of dot indicators, one per banner page, highlighting the dot at currentPosition. The
 * two dot drawables are built once in the constructor and shared by every item, and setPosition
 * moves the highlight by rebinding all dots.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.util.weight.DensityUtils;

public class IndicatorAdapter extends RecyclerView.Adapter {

    private Context context ;
    int bannerSize;
    int currentPosition=0;

    public IndicatorAdapter(Context context, int size){
        this.context =  context;
        this.bannerSize = size;

        // Fields without initializers are still null when the constructor body runs, so both
        // drawables are always built here.
        if(mSelectedDrawable== null){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor("#e5c8a3"));
            // An 8dp circle: 8dp on each side with a corner radius of half that.
            drawable.setSize(DensityUtils.dip2px(context,8f),DensityUtils.dip2px(context,8f));
            drawable.setCornerRadius(DensityUtils.dip2px(context,8f)/2);
            mSelectedDrawable = new LayerDrawable(new Drawable[]{drawable});
        }

        if(mUnselectedDrawable==null){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor("#cccccc"));
            drawable.setSize(DensityUtils.dip2px(context,8f),DensityUtils.dip2px(context,8f));
            drawable.setCornerRadius(DensityUtils.dip2px(context,8f)/2);
            mUnselectedDrawable = new LayerDrawable(new Drawable[]{drawable});
        }
    }

    /**
     * No range check; a position outside 0 to bannerSize - 1 leaves every dot unselected.
     */
    public void setPosition(int position){
        currentPosition = position;
        notifyDataSetChanged();
    }

    private Drawable  mSelectedDrawable;
    private Drawable mUnselectedDrawable;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView v = new ImageView(context);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each dot sits 4dp from the previous one through its left margin.
        params.setMargins(DensityUtils.dip2px(context, 4f), 0, 0, 0);
        v.setLayoutParams(params);
        return new RecyclerView.ViewHolder(v){};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView  = (ImageView) holder.itemView;
        // With bannerSize 4 and position 2, the third dot gets the selected colour and the rest
        // the grey one.
        imageView.setImageDrawable(currentPosition == position ? mSelectedDrawable :
                mUnselectedDrawable);
    }

    @Override
    public int getItemCount() {
        // Fixed at construction; the dot count does not follow later banner changes.
        return bannerSize;
    }
}
