/*
 * Binds a list of CargoResponse records to cargo rows in a RecyclerView, each showing route,
 * update time, a cargo summary and three action buttons. The flag chosen at construction switches
 * every row between two modes: one with an unread badge and offer/call counts, the other with
 * relabelled buttons and a remaining-time text. Button taps go to the ItemClickListenser with the
 * row position and the tapped view id. Whole-row taps and badge drag-dismissals go to optional
 * listeners set after construction.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.GooViewInterFace;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.view.gooview.view.GooViewListener;

import java.util.List;

/**
 * 货源
 */
public class HuoyuanItemAdapter extends RecyclerView.Adapter<HuoyuanItemAdapter.VH> {
    /**
     * Backing list, kept by reference from the caller; getItemCount reads its size, so it must not
     * be null.
     */
    private List<CargoResponse> Data;
    private Context context;
    private ItemClickListenser clickListenser;
    /**
     * Chooses the row mode for every item; the three-argument constructor sets it to true, the
     * four-argument one takes it from isreset.
     */
    private boolean flag;
    /**
     * 1 shows the selection checkbox on each row; any other value hides it.
     */
    private int type = 0;
    private OnItemClickListenser onItemClickListenser;
    private GooViewInterFace gooViewInterFace;

    public int getType() {
        return type;
    }

    /**
     * Rebinds every row so checkbox visibility changes at once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setGooViewInterFace(GooViewInterFace gooViewInterFace) {
        this.gooViewInterFace = gooViewInterFace;
    }

    public HuoyuanItemAdapter(List<CargoResponse> data, Context context, ItemClickListenser clickListenser) {
        Data = data;
        this.context = context;
        this.flag = true;
        this.clickListenser = clickListenser;
    }


    public HuoyuanItemAdapter(List<CargoResponse> data, Context context, ItemClickListenser clickListenser, boolean isreset) {
        Data = data;
        this.flag = isreset;
        this.context = context;
        this.clickListenser = clickListenser;
    }

    /**
     * Replaces the reference rather than copying it, then redraws all rows.
     */
    public void setData(List<CargoResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_huoyuanitem_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        // Listeners are set again on each bind so a recycled view reports the position it now
        // shows; the whole-row click is ignored when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenser != null) {
                    onItemClickListenser.onClick(position);
                }
            }
        });

        if (type == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }


        CargoResponse response = Data.get(position);
        // In this mode the badge and share button are hidden, align and del get new labels, and
        // the count line becomes a remaining-time text computed from now to
        // DatetimeUtil.getTimeDay(gmtModified, 7).
        if (!flag) {
            holder.weidu.setVisibility(View.GONE);
            holder.align.setText("重新发布");
            holder.share.setVisibility(View.GONE);
            holder.del.setText("分享货源");
            holder.baojiaphone.setText("剩余" + DatetimeUtil.getDistanceTimes(DatetimeUtil.getNow(), DatetimeUtil.getTimeDay(response.getGmtModified(), 7)) + "自动删除");

        } else {
            // The badge shows only when hintCount is positive.
            if (Data.get(position).getHintCount() > 0) {
                holder.weidu.setVisibility(View.VISIBLE);
            } else {
                holder.weidu.setVisibility(View.GONE);
            }
            holder.share.setVisibility(View.VISIBLE);
            holder.align.setText("刷新置顶");
            holder.del.setText("删除货源");
            // Builds an HTML line with both counts in bold orange; a null count shows as 0, so
            // offerCount null and phoneCallCount 3 render as 0 and 3.
            StringBuffer buffer = new StringBuffer();
            if (response.getOfferCount() != null) {
                buffer.append("<font color='#FD9000'><b>" + response.getOfferCount() + "</b></font>人报价　");
            } else {
                buffer.append("<font color='#FD9000'><b>" + 0 + "</b></font>人报价　");
            }
            if (response.getPhoneCallCount() != null) {
                buffer.append("<font color='#FD9000'><b>" + response.getPhoneCallCount() + "</b></font>人联系");

            } else {
                buffer.append("<font color='#FD9000'><b>" + 0 + "</b></font>人联系");
            }
            holder.baojiaphone.setText(Html.fromHtml(buffer.toString()));

        }
        holder.time.setText(DatetimeUtil.getDateString(response.getGmtModified()));
        holder.startaddress.setText(response.getDisplayStartCity() + " → " + response.getDisplayEndCity());

        // Weight and volume are added only when non-null and nonzero, and the name only when
        // non-empty; length and model always add a part.
        StringBuffer buffer = new StringBuffer();
        if (response.getWeight() != null && response.getWeight().doubleValue() != 0.0) {
            buffer.append(Utils.getValue("" + response.getWeight()) + "吨 ");
        }
        if (response.getVolume() != null && response.getVolume().doubleValue() != 0.0) {
            buffer.append(Utils.getValue("" + response.getVolume()) + "方 ");
        }
        if (!TextUtils.isEmpty(response.getName())) {
            buffer.append(response.getName() + " ");
        }
        // An empty length shows a placeholder word; a length already containing 米 is kept,
        // otherwise 米 is appended, so "9.6" and "9.6米" both show as 9.6米.
        if (TextUtils.isEmpty(response.getLength())) {
            buffer.append("配货 ");
        } else {
            if (response.getLength().contains("米")) {
                buffer.append(response.getLength() + " ");
            } else {
                buffer.append(response.getLength() + "米 ");
            }

        }
        // An empty model is replaced by a no-restriction label.
        if (TextUtils.isEmpty(response.getModel())) {
            buffer.append("车型不限");
        } else {
            buffer.append(response.getModel());
        }

        holder.huoname.setText(buffer.toString());
        // del, align and share all report through clickListenser, and the view id tells the caller
        // which button was pressed; it is called without a null check, so the constructor must
        // receive a non-null listener.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListenser.onClick(position, v.getId());
            }
        });


        holder.align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenser.onClick(position, v.getId());
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenser.onClick(position, v.getId());
            }
        });


        // The tag and the restored text use the same marker string.
        holder.weidu.setTag("新");
        holder.weidu.setOnTouchListener(new GooViewListener(context, holder.weidu) {
            @Override
            public void onDisappear(PointF point) {
                // When the badge is dragged away, the position is forwarded to gooViewInterFace if
                // one is set.
                super.onDisappear(point);
                if (gooViewInterFace != null) {
                    gooViewInterFace.onDiss(position);
                }
            }

            @Override
            public void onReset(boolean isOutOfRange) {
                // After a drag that resets, the badge text and visibility are put back.
                super.onReset(isOutOfRange);
                holder.weidu.setText("新");
                holder.weidu.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Data.size();
    }


    /**
     * Holds the row views looked up once per inflated layout; weidu is the badge.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView del;
        TextView time;
        TextView startaddress;
        TextView huoname;
        TextView share;
        TextView align;
        TextView weidu;
        TextView baojiaphone;
        CheckBox checkBox;

        public VH(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.fahuoitem_time);
            startaddress = itemView.findViewById(R.id.fahuoitem_startaddress);
            huoname = itemView.findViewById(R.id.fahuoitem_huoname);
            baojiaphone = itemView.findViewById(R.id.fahuoitem_baojiaphone);
            share = itemView.findViewById(R.id.fahuoitem_share);
            weidu = itemView.findViewById(R.id.fahuoitem_isreciver);
            del = itemView.findViewById(R.id.fahuoitem_del);
            align = itemView.findViewById(R.id.fahuoitem_aglin);
            checkBox = itemView.findViewById(R.id.huoyuanitem_checkbox);
        }
    }
}
