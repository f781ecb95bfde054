package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.moudle.GetJiFen;

import java.util.List;

/**
 * RecyclerView adapter for a list of points tasks. Each GetJiFen's type, 1 to 10, picks the row's
 * icon, title, tip text, status text and action button. getCount and getMaxCount decide whether
 * the button shows and what progress is printed. Any other type sets none of these views, leaving
 * them as last bound. A tap on the action button sends the row index and type to the
 * ItemClickListenser, so the caller chooses the action by type.
 */
public class XianshiJifenAdapter extends RecyclerView.Adapter<XianshiJifenAdapter.DuihuanHolder> {

    private List<GetJiFen> Data;

    private Context context;

    private ItemClickListenser itemClickListenser;

    public XianshiJifenAdapter(List<GetJiFen> data, Context context) {
        Data = data;
        this.context = context;
    }

    /**
     * Replaces the list and rebinds all rows.
     */
    public void setData(List<GetJiFen> data) {
        Data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListenser(ItemClickListenser itemClickListenser) {
        this.itemClickListenser = itemClickListenser;
    }



    @NonNull
    @Override
    public DuihuanHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.getjifen_item, viewGroup, false);
        DuihuanHolder holder = new DuihuanHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DuihuanHolder holder, int i) {
        GetJiFen getJiFen = Data.get(i);

        // Types 1 to 3 are one-off tasks. The status text is set whatever the progress, and only
        // the button and tip change: with count 0 and maxCount 1 the tip shows "+points" and the
        // button is visible; with count 1 the tip switches to the "已获得" form and the button is
        // hidden.
        if (getJiFen.getType() == 1) {
            holder.type.setImageResource(R.mipmap.zhuan1_icon);
            holder.typetext.setText("完善个人信息");
            holder.status.setText("已完成");
            if (getJiFen.getCount() < getJiFen.getMaxCount()) {
                // Html.fromHtml renders the font color tag so only the points number is colored.
                holder.typetips.setText(Html.fromHtml("<font color='#FD9000'>+" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去完善");
            } else {
                holder.typetips.setText(Html.fromHtml("已获得<font color='#FD9000'>" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.GONE);
            }
        } else if (getJiFen.getType() == 2) {
            holder.type.setImageResource(R.mipmap.zhuan2_icon);
            holder.typetext.setText("完善车辆信息");
            holder.status.setText("已完成");
            if (getJiFen.getCount() < getJiFen.getMaxCount()) {
                holder.typetips.setText(Html.fromHtml("<font color='#FD9000'>+" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去完善");
            } else {
                holder.typetips.setText(Html.fromHtml("已获得<font color='#FD9000'>" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.GONE);
            }
        } else if (getJiFen.getType() == 3) {
            holder.type.setImageResource(R.mipmap.zhuan3_icon);
            holder.typetext.setText("首次绑定银行卡");
            holder.status.setText("已完成");
            if (getJiFen.getCount() < getJiFen.getMaxCount()) {
                holder.typetips.setText(Html.fromHtml("<font color='#FD9000'>+" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去绑定");
            } else {
                holder.typetips.setText(Html.fromHtml("已获得<font color='#FD9000'>" + getJiFen.getJifen() + "</font> 积分"));
                holder.go.setVisibility(View.GONE);
            }
        }else if (getJiFen.getType() == 4) {
            // Types 4 and 5 show the same tip in both branches; only the button visibility follows
            // count versus maxCount.
            holder.type.setImageResource(R.mipmap.zhuan4_icon);
            holder.typetext.setText("首次余额充值");
            holder.status.setText("已完成");
            if (getJiFen.getCount() < getJiFen.getMaxCount()) {
                holder.typetips.setText(Html.fromHtml("一比一送积分"));
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去充值");
            } else {
                holder.typetips.setText(Html.fromHtml("一比一送积分"));
                holder.go.setVisibility(View.GONE);
            }
        }else if (getJiFen.getType() == 5) {
            holder.type.setImageResource(R.mipmap.zhuan5_icon);
            holder.typetext.setText("缴纳保证金");
            holder.status.setText("已完成");
            if (getJiFen.getCount() < getJiFen.getMaxCount()) {
                holder.typetips.setText(Html.fromHtml("一比二送积分"));
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去缴纳");
            } else {
                holder.typetips.setText(Html.fromHtml("一比二送积分"));
                holder.go.setVisibility(View.GONE);
            }
        }else if (getJiFen.getType() == 6) {
            // Type 6 tests count against zero instead of maxCount: count 0 shows the "签到" button
            // with an empty status, and any other count hides it and shows "已完成".
            holder.type.setImageResource(R.mipmap.zhuan6_icon);
            holder.typetext.setText(Html.fromHtml("签到送积分<font color='#FD9000'> +" + getJiFen.getJifen() + "</font>"));
            holder.typetips.setText(Html.fromHtml("积分天天有，记得来领"));
            if (getJiFen.getCount() == 0) {
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("签到");
                holder.status.setText("");
            } else {
                holder.go.setVisibility(View.GONE);
                holder.status.setText("已完成");
            }
        }else if (getJiFen.getType() == 7) {
            holder.type.setImageResource(R.mipmap.zhuan7_icon);
            holder.typetext.setText(Html.fromHtml("发货送积分<font color='#FD9000'> +" + getJiFen.getJifen() + "</font>"));
            // The tip embeds maxCount, and the status prints progress, e.g. count 2 with maxCount
            // 5 gives "2/5次".
            holder.typetips.setText(Html.fromHtml("发货得10~20积分，限送"+getJiFen.getMaxCount()+"票/天"));
            if (getJiFen.getCount() == 0) {
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去发货");
                holder.status.setText("");
            } else {
                holder.go.setVisibility(View.GONE);
                holder.status.setText(getJiFen.getCount()+"/"+getJiFen.getMaxCount()+"次");
            }


        }else if (getJiFen.getType() == 8) {
            // Types 8 and 9 never show the button; the status always shows count over maxCount,
            // starting from "0/max次".
            holder.type.setImageResource(R.mipmap.zhuan8_icon);
            holder.typetext.setText(Html.fromHtml("在线成交送积分<font color='#FD9000'> +" + getJiFen.getJifen() + "</font>"));
            holder.typetips.setText(Html.fromHtml("完成运单，限送"+getJiFen.getMaxCount()+"单/天"));
            holder.go.setVisibility(View.GONE);
            holder.status.setText(getJiFen.getCount()+"/"+getJiFen.getMaxCount()+"次");
        }else if (getJiFen.getType() == 9) {
            holder.type.setImageResource(R.mipmap.zhuan9_icon);
            holder.typetext.setText(Html.fromHtml("评价送积分<font color='#FD9000'> +" + getJiFen.getJifen() + "</font>"));
            holder.typetips.setText(Html.fromHtml("评论最低得"+getJiFen.getJifen()+"积分，"+getJiFen.getMaxCount()+"单封顶/天"));
            holder.go.setVisibility(View.GONE);
            holder.status.setText(getJiFen.getCount()+"/"+getJiFen.getMaxCount()+"次");
        }else if (getJiFen.getType() == 10) {
            // Type 10 follows type 7: the button shows only at count 0, and after that the status
            // shows progress.
            holder.type.setImageResource(R.mipmap.zhuan10_icon);
            holder.typetext.setText(Html.fromHtml("主动联系专线<font color='#FD9000'> +" + getJiFen.getJifen() + "</font>"));
            holder.typetips.setText(Html.fromHtml(getJiFen.getMaxCount()+"次封顶/天"));
            if (getJiFen.getCount() == 0) {
                holder.go.setVisibility(View.VISIBLE);
                holder.go.setText("去完成");
                holder.status.setText("");
            } else {
                holder.go.setVisibility(View.GONE);
                holder.status.setText(getJiFen.getCount()+"/"+getJiFen.getMaxCount()+"次");
            }


        }


        // Attached for every type, including rows where go is hidden. getJiFen and i are captured
        // at bind time, so the tap reports this row's type.
        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListenser != null) {
                    itemClickListenser.onClick(i, getJiFen.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    /**
     * Holds the icon and the four text views that onBindViewHolder fills for each type.
     */
    class DuihuanHolder extends RecyclerView.ViewHolder {
        ImageView type;
        TextView status, typetips, typetext, go;

        public DuihuanHolder(View itemView){
            super(itemView);
            type=itemView.findViewById(R.id.jifen_type);
            typetext=itemView.findViewById(R.id.jifen_typetext);
            typetips=itemView.findViewById(R.id.jifen_typetips);
            status=itemView.findViewById(R.id.jifen_status);
            go=itemView.findViewById(R.id.jifen_go);

        }
    }
}
