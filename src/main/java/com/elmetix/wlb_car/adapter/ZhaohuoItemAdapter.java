/*
 * Turns a list of cargo orders into RecyclerView rows, each showing sender, route, goods, deposit,
 * freight, time, order status, price-adjustment and appeal state. onCreateViewHolder inflates a
 * row and gives its nested list a horizontal layout manager. onBindViewHolder then fills every
 * section from one CargoOrderResponse. It switches between a multi-ticket block with a nested
 * child list and a plain block. Clicks go out through two callbacks that may be null and are
 * checked on every click: OnItemClickListenser gets only the position for whole-row taps, while
 * ItemClickListenser gets the position plus the tapped view's id for action views.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.huoyuan.YunshuDuopiaoAdapter;
import com.elmetix.wlb_car.listenser.GooViewInterFace;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.ChangeStatusEnum;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.AppealStatusEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderAdjustmentCategoryEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;

import java.util.List;

public class ZhaohuoItemAdapter extends RecyclerView.Adapter<ZhaohuoItemAdapter.ZhaohuoViewHolder> {
    private Context context;
    /**
     * Backing list shared by getItemCount and onBindViewHolder; setData swaps the reference itself
     * rather than copying it.
     */
    private List<CargoOrderResponse> Data;
    private ItemClickListenser itemClickListenser;
    private OnItemClickListenser onItemClickListenser;
    private GooViewInterFace gooViewInterFace;

    /**
     * Only the action-view callback comes in here; the row callback and GooViewInterFace are
     * supplied later through their setters.
     */
    public ZhaohuoItemAdapter(Context context, List<CargoOrderResponse> Data, int i, ItemClickListenser itemClickListenser) {
        this.context = context;
        this.Data = Data;
        this.itemClickListenser = itemClickListenser;
    }

    /**
     * Replaces the list and redraws every row, since notifyDataSetChanged carries no per-item
     * change information.
     */
    public void setData(List<CargoOrderResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setGooViewInterFace(GooViewInterFace gooViewInterFace) {
        this.gooViewInterFace = gooViewInterFace;
    }

    @Override
    public ZhaohuoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_zhaoyunshuitem, parent, false);
        ZhaohuoViewHolder zhaohuoViewHolder = new ZhaohuoViewHolder(itemView);
        // A layout manager can belong to only one RecyclerView, so each holder's nested list gets
        // its own instance, created once per holder rather than on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhaohuoViewHolder.flowLayout.setLayoutManager(layoutManager);
        return zhaohuoViewHolder;
    }

    @Override
    public void onBindViewHolder(ZhaohuoViewHolder holder, final int position) {
        // Each listener captures the position being bound, and all of them are set again on every
        // bind, so a recycled view always reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        CargoOrderResponse data = Data.get(position);
        // For a multi-ticket order, a new child adapter is built over getChildList() on every
        // bind. Any child tap, and any tap on empty_click, reports the parent position, so the
        // whole block acts as one target for the row callback.
        if (data.getMultiple()) {
            holder.duopiaoLinear.setVisibility(View.VISIBLE);
            holder.putonglinear.setVisibility(View.GONE);
            holder.duopiaoCount.setText("此单共" + data.getChildList().size() + "票货");
            YunshuDuopiaoAdapter yunshuDuopiaoAdapter = new YunshuDuopiaoAdapter(context, data.getChildList());
            yunshuDuopiaoAdapter.setOnItemClickListenser(childPosition -> {
                if (onItemClickListenser != null) {
                    onItemClickListenser.onClick(position);
                }
            });
            holder.flowLayout.setAdapter(yunshuDuopiaoAdapter);
            holder.empty_click.setOnClickListener(v -> {
                if (onItemClickListenser != null) {
                    onItemClickListenser.onClick(position);
                }
            });
        } else {
            holder.duopiaoLinear.setVisibility(View.GONE);
            holder.putonglinear.setVisibility(View.VISIBLE);
        }
        // Order of the checks matters: depositStatus 1 or 2 wins over the order status. For
        // example, a cancelled order with depositStatus 1 still shows the paid text, while a
        // cancelled order with any other depositStatus hides the view.
        if (data.getDepositStatus() == 1) {
            holder.dingjin.setVisibility(View.VISIBLE);
            holder.dingjin.setText("定金：￥" + Utils.getValue(data.getDeposit()) + "（已支付）");
        } else if (data.getDepositStatus() == 2) {
            holder.dingjin.setVisibility(View.VISIBLE);
            holder.dingjin.setText("定金：￥" + Utils.getValue(data.getDeposit()) + "（已退还）");
        } else if (data.getStatus() == CargoOrderStatusEnum.Cancel.getCode()) {
            holder.dingjin.setVisibility(View.GONE);
        } else {
            holder.dingjin.setVisibility(View.VISIBLE);
            // With no deposit amount yet, a generic pending text replaces the formatted amount.
            if (data.getDeposit() == null) {
                holder.dingjin.setText("待支付定金");
            } else {
                holder.dingjin.setText("定金：￥" + Utils.getValue(data.getDeposit()) + "（待支付）");
            }
        }

        // A freight of 0 hides the whole price row instead of showing a zero amount.
        if (data.getFreight() == 0) {
            holder.pricelinear.setVisibility(View.GONE);
        } else {
            holder.pricelinear.setVisibility(View.VISIBLE);
            holder.price.setText("￥" + Utils.getValue(data.getFreight()));
        }
        // Presence is tested on the creation time, but both time views show the formatted display
        // time; otherwise they show a fixed unknown-time text.
        if (data.getGmtCreate() != null) {
            holder.time.setText(DatetimeUtil.getDateString(data.getDisplayTime()));
            holder.time1.setText(DatetimeUtil.getDateString(data.getDisplayTime()));
        } else {
            holder.time.setText("时间未知");
            holder.time1.setText("时间未知");
        }
        // Only five status codes are handled. Any other code leaves the status texts, updatelinear
        // and share exactly as the recycled view last had them.
        if (data.getStatus() == CargoOrderStatusEnum.Transportation.getCode()) {
            holder.status.setText("运输中");
            holder.status1.setText("运输中");
            holder.updatelinear.setVisibility(View.GONE);
            if (data.getShare()) {
                holder.share.setVisibility(View.VISIBLE);
            } else {
                holder.share.setVisibility(View.GONE);
            }
        } else if (data.getStatus() == CargoOrderStatusEnum.Complete.getCode()) {
            holder.status.setText("已完成");
            holder.status1.setText("已完成");
            // A completed order offers the pingjia action only while getComment() is false; once
            // true, the action area is hidden.
            if (data.getComment()) {
                holder.updatelinear.setVisibility(View.GONE);
            } else {
                holder.updatelinear.setVisibility(View.VISIBLE);
                holder.pingjia.setText("立即评价");
            }
            if (data.getShare()) {
                holder.share.setVisibility(View.VISIBLE);
            } else {
                holder.share.setVisibility(View.GONE);
            }
        } else if (data.getStatus() == CargoOrderStatusEnum.CargoOrder.getCode()) {
            holder.status.setText("待承运");
            holder.status1.setText("待承运");
            holder.updatelinear.setVisibility(View.VISIBLE);
            // The same pingjia view carries the pay-deposit label here and the evaluate label for
            // completed orders. Its click only reports the view id, so the receiving callback must
            // use the item's status to tell the two actions apart.
            holder.pingjia.setText("支付定金");
            if (data.getShare()) {
                holder.share.setVisibility(View.VISIBLE);
            } else {
                holder.share.setVisibility(View.GONE);
            }
        } else if (data.getStatus() == CargoOrderStatusEnum.Cancel.getCode()) {
            holder.status.setText("已取消");
            holder.status1.setText("已取消");
            holder.updatelinear.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
        } else if (data.getStatus() == CargoOrderStatusEnum.Rejected.getCode()) {
            holder.status.setText("驳回");
            holder.status1.setText("驳回");
            holder.updatelinear.setVisibility(View.GONE);
            holder.share.setVisibility(View.GONE);
        }
        // Must run after the status chain, because cancelrela copies whatever visibility that
        // chain left on updatelinear.
        holder.cancelrela.setVisibility(holder.updatelinear.getVisibility());
        //判断加减价的情况
        if (data.getAdjustCategory() == CargoOrderAdjustmentCategoryEnum.Unknown.getCode()) {
            holder.jiajiaLinear.setVisibility(View.GONE);
        } else {
            holder.jiajiaLinear.setVisibility(View.VISIBLE);
            if (data.getAdjustCategory() == CargoOrderAdjustmentCategoryEnum.Freight.getCode()) {
                //修改运费的相关状态
                if (data.getAdjustStatus() == ChangeStatusEnum.Approving.getCode()) {
                    holder.jiajiastatus.setText("修改运费");
                    holder.jiajiatext.setText("对方申请修改运费，点击处理");
                } else if (data.getAdjustStatus() == ChangeStatusEnum.Rejected.getCode()) {
                    holder.jiajiastatus.setText("运费修改驳回");
                    // The rejection reason is concatenated directly, so a null reason appears as
                    // the text null.
                    holder.jiajiatext.setText("原因，" + data.getRefuseReason());
                } else if (data.getAdjustStatus() == ChangeStatusEnum.Approved.getCode()) {
                    holder.jiajiastatus.setText("运费修改成功");
                    holder.jiajiatext.setText("对方已同意该订单运费修改");
                }
            } else {
                if (data.getAdjustStatus() == ChangeStatusEnum.Approving.getCode()) {
                    holder.jiajiastatus.setText("申请附加费");
                    holder.jiajiatext.setText("申请附加费，请点击查看");
                } else if (data.getAdjustStatus() == ChangeStatusEnum.Rejected.getCode()) {
                    holder.jiajiastatus.setText("申请附加费驳回");
                    holder.jiajiatext.setText("原因，" + data.getRefuseReason());
                } else if (data.getAdjustStatus() == ChangeStatusEnum.Approved.getCode()) {
                    holder.jiajiastatus.setText("申请附加费成功");
                    holder.jiajiatext.setText("对方已同意申请附加费");
                }
            }
        }

        // -1 means no appeal: the appeal block is hidden and the separator line shown instead, and
        // any other code flips both. Only Wait and Pass set text and colour, so other codes keep
        // the previous item's values.
        if (data.getAppealStatus() == -1) {
            holder.shensulinear.setVisibility(View.GONE);
            holder.shensuLine.setVisibility(View.VISIBLE);
        } else {
            holder.shensulinear.setVisibility(View.VISIBLE);
            holder.shensuLine.setVisibility(View.GONE);
            if (data.getAppealStatus() == AppealStatusEnum.Wait.getCode()) {
                holder.shensustatus.setText("申诉中");
                holder.shensustatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.shensutext.setText("该订单正在申诉，等待平台处理");
            } else if (data.getAppealStatus() == AppealStatusEnum.Pass.getCode()) {
                holder.shensustatus.setText("申诉完成");
                holder.shensustatus.setTextColor(ContextCompat.getColor(context, R.color.black1));
                holder.shensutext.setText("平台已为您处理，感谢您的支持");
            }
        }
        // Both avatar views load the same address as a circular image with the same placeholder,
        // so whichever row variant is visible is current; the name views below follow the same
        // pattern.
        GlideImageLoader.displayCirlImage(context, data.getUserAvatar(), holder.head, R.mipmap.left_logo);
        GlideImageLoader.displayCirlImage(context, data.getUserAvatar(), holder.head1, R.mipmap.left_logo);
        holder.name.setText("发货方：" + data.getUserName());
        holder.name1.setText("发货方：" + data.getUserName());
        holder.city.setText(data.getDisplayStartCity() + " → " + data.getDisplayEndCity());
        // Builds the goods summary from up to three optional parts, skipping weight or volume when
        // null or zero and the name when empty. For example, weight 3, volume 0 and a non-empty
        // name give the formatted weight with its unit, a space, then the name, with no volume
        // part.
        StringBuffer buffer = new StringBuffer();
        if (data.getWeight() != null && data.getWeight() != 0) {
            buffer.append(Utils.getValue("" + data.getWeight()) + "吨 ");
        }
        if (data.getVolume() != null && data.getVolume() != 0) {
            buffer.append(Utils.getValue("" + data.getVolume()) + "方 ");
        }
        if (!TextUtils.isEmpty(data.getName())) {
            buffer.append(data.getName());
        }
        holder.huoinfo.setText(buffer.toString());
        // All six action views share one callback and pass their own view id, which lets the
        // receiver tell call, call1, pingjia, shensulinear, jiajiaLinear and share apart.
        holder.call.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
        holder.call1.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });

        holder.pingjia.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
        holder.shensulinear.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
        holder.jiajiaLinear.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
        holder.share.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
        // The two weidu views are shown when getRead() is true and hidden otherwise.
        if (Data.get(position).getRead()) {
            holder.weidu.setVisibility(View.VISIBLE);
            holder.weidu1.setVisibility(View.VISIBLE);
        } else {
            holder.weidu.setVisibility(View.GONE);
            holder.weidu1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list directly, so it must not be null once the adapter is attached.
        return Data.size();
    }

    /**
     * Looks up every row view once at creation so binding avoids repeated findViewById calls.
     * Several views come in pairs, such as status/status1 and head/head1, and binding writes both
     * members of each pair.
     */
    class ZhaohuoViewHolder extends RecyclerView.ViewHolder {
        TextView city, status, status1, huoinfo, name, name1, time, time1, dingjin, pingjia, weidu, weidu1, price;
        RelativeLayout putonglinear, cancelrela;
        LinearLayout duopiaoLinear, updatelinear, pricelinear, shensulinear, jiajiaLinear;
        View shensuLine, empty_click;
        ImageView call, call1, head, head1, share;
        RecyclerView flowLayout;
        TextView shensustatus, shensutext;
        TextView jiajiastatus, jiajiatext;
        TextView duopiaoCount;

        public ZhaohuoViewHolder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.yunshuitem_city);
            status = itemView.findViewById(R.id.yunshuitem_status);
            status1 = itemView.findViewById(R.id.yunshuitem_status1);
            huoinfo = itemView.findViewById(R.id.yunshuitem_huoinfo);
            name = itemView.findViewById(R.id.yunshuitem_name);
            name1 = itemView.findViewById(R.id.yunshuitem_name1);
            time = itemView.findViewById(R.id.yunshuitem_time);
            time1 = itemView.findViewById(R.id.yunshuitem_time1);
            dingjin = itemView.findViewById(R.id.yunshuitem_dingjin);
            pingjia = itemView.findViewById(R.id.yunshuitem_pingjia);
            call = itemView.findViewById(R.id.yunshuitem_call);
            call1 = itemView.findViewById(R.id.yunshuitem_call1);
            head = itemView.findViewById(R.id.yunshuitem_head);
            head1 = itemView.findViewById(R.id.yunshuitem_head1);
            weidu = itemView.findViewById(R.id.yunshuitem_weidu);
            weidu1 = itemView.findViewById(R.id.yunshuitem_weidu1);
            updatelinear = itemView.findViewById(R.id.yunshuitem_updatelinear);
            price = itemView.findViewById(R.id.yunshuitem_price);
            pricelinear = itemView.findViewById(R.id.yunshuitem_pricelinear);
            cancelrela = itemView.findViewById(R.id.yunfeiitem_cancelrela);

            shensulinear = itemView.findViewById(R.id.yunshuitem_shensulinear);
            shensustatus = itemView.findViewById(R.id.yunshuitem_shensustatus);
            shensutext = itemView.findViewById(R.id.yunshuitem_shensutext);
            shensuLine = itemView.findViewById(R.id.yunshuitem_shensuline);
            jiajiaLinear = itemView.findViewById(R.id.yunshuitem_jiajia);
            jiajiastatus = itemView.findViewById(R.id.yunshuitem_jiajiaStatus);
            jiajiatext = itemView.findViewById(R.id.yunshuitem_jiajiaTest);

            empty_click = itemView.findViewById(R.id.empty_click);
            putonglinear = itemView.findViewById(R.id.yunshuitem_putonglinear);
            duopiaoLinear = itemView.findViewById(R.id.yunshuitem_duopiaolinear);
            flowLayout = itemView.findViewById(R.id.yunshuitem_recycler);
            duopiaoCount = itemView.findViewById(R.id.yunshuitem_duopiaoCount);
            share = itemView.findViewById(R.id.yunfeiitem_share);
        }
    }
}
