/*
 * Works out and submits a deposit payment. The freight and deposit fields feed count(), which
 * recomputes freight, deposit, commission, the red-packet reduction and the total into fields and
 * summary views. It runs after every edit, after a red packet is picked, once in init() and again
 * when couponRequest() brings the payable packets. submit() checks those fields, sends a user
 * without a pay password to SetPassActivity, and otherwise opens a PayDialog whose entered
 * password goes to payRequest(). The reply is handed back into that dialog; on its success two
 * events are posted and the activity closes.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.DemandPayEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.moudle.hongbao.AccountCashCouponBO;
import com.elmetix.wlb_car.moudle.newmoudle.request.DepositPayRequest;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.PayOrderTypeEnum;
import com.elmetix.wlb_car.util.url.MD5Encoder;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.pay.PayDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Pays the deposit on the cargo "uuid" of the shipper "memberid" from the balance, with the pay
 * password. The driver enters the agreed freight and the deposit (quick 200/100/50; fixed to
 * "ordersum" when "zhidin" says the order already set it). Guaranteed cargo ("danbao") also
 * costs the platform commission, freight × "lilv", and is paid through depositAndCommissionPay;
 * a red packet then comes off the commission, otherwise off the deposit.
 */
public class PayDingjingActivity extends BaseRxDetailActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dingjing_yunfei)
    EditText dingjingYunfei;
    @BindView(R.id.dingjing_input)
    EditText dingjingInput;
    @BindView(R.id.dingjing_200)
    Button dingjing200;
    @BindView(R.id.dingjing_100)
    Button dingjing100;
    @BindView(R.id.dingjing_50)
    Button dingjing50;
    @BindView(R.id.dingjing_hongbaomonty)
    TextView dingjingHongbaomonty;
    @BindView(R.id.dingjing_money)
    TextView dingjingMoney;
    @BindView(R.id.dingjing_hongbaotext)
    TextView dingjingHongbaotext;
    @BindView(R.id.dingjing_yongjin)
    TextView dingjingYongjin;
    @BindView(R.id.dingjing_hongbaorela)
    RelativeLayout hongbaoRela;

    /**
     * From extra 'danbao'; decides whether commission is charged, which amount the red packet goes
     * against and which pay path is used.
     */
    private boolean danbao;
    private BigDecimal rate;
    /**
     * Filled by couponRequest(); empty until then, and it stays empty if that request fails.
     */
    private List<AccountCashCouponBO> coupons = new ArrayList<>();
    /**
     * The red packet chosen, or null.
     */
    private AccountCashCouponBO coupon;
    /**
     * Set only by count(); submit() and payRequest() use these rather than the raw text, so they
     * match what the summary last showed.
     */
    private BigDecimal freight, deposit, commission, free, total;
    /**
     * Kept so payRequest() can report its reply into the dialog that asked for it.
     */
    private PayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paydingjing);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        initToolBar(toolbar);
        toolbarTitle.setText("支付定金");
        danbao = getIntent().getBooleanExtra("danbao", false);
        // The callers pass the cargo's commission rate as it is typed there (a fraction, 0.05 = 5%).
        Serializable lilv = getIntent().getSerializableExtra("lilv");
        // toString() accepts either a number or a string extra; a missing rate counts as zero, so
        // guaranteed cargo then shows a commission of 0.
        rate = lilv == null ? BigDecimal.ZERO : new BigDecimal(lilv.toString());
        // The fixed deposit is set before the watcher is added, so it triggers no count(); the
        // explicit count() below covers it.
        if (getIntent().getBooleanExtra("zhidin", false)) {
            dingjingInput.setText(getIntent().getStringExtra("ordersum"));
            dingjingInput.setEnabled(false);
            dingjing200.setVisibility(View.GONE);
            dingjing100.setVisibility(View.GONE);
            dingjing50.setVisibility(View.GONE);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count();
            }
        };
        dingjingYunfei.addTextChangedListener(watcher);
        dingjingInput.addTextChangedListener(watcher);
        // Until count() first runs the amount fields are null, and submit() reads them.
        count();
        couponRequest();
    }

    static BigDecimal amount(EditText edit) {
        String text = edit.getText().toString().trim();
        // A lone '.' can appear while a decimal is being typed; new BigDecimal would reject it, as
        // it would an empty string, so both count as zero.
        return TextUtils.isEmpty(text) || text.equals(".") ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /**
     * The red packets that can go against the current amount: those whose spending threshold it
     * reaches.
     */
    List<AccountCashCouponBO> usable() {
        // For guaranteed cargo the packet is set against the commission, otherwise against the
        // deposit.
        BigDecimal base = danbao ? commission : deposit;
        List<AccountCashCouponBO> list = new ArrayList<>();
        for (AccountCashCouponBO c : coupons) {
            // Nothing qualifies while the base is zero; a packet with no threshold needs only a
            // positive base, and one with threshold 100 needs at least 100, e.g. freight 1000 at
            // rate 0.05 gives commission 50 and leaves it out.
            if (base.signum() > 0 && (c.getSpendAmount() == null || c.getSpendAmount().compareTo(base) <= 0)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Works out commission, red packet and total from the two amounts and shows them. For example
     * freight 5000, deposit 200, rate 0.05 and a 20 red packet on guaranteed cargo: commission 250,
     * total 200 + 250 - 20 = 430.
     */
    void count() {
        freight = amount(dingjingYunfei);
        deposit = amount(dingjingInput);
        // Rounded to cents half up, e.g. freight 1234.5 × 0.05 = 61.725 becomes 61.73.
        commission = danbao ? freight.multiply(rate).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        List<AccountCashCouponBO> usable = usable();
        // An edit can drop the base below the chosen packet's threshold; the choice is then
        // cleared, so the total never counts a packet the amounts no longer qualify for.
        if (coupon != null && !usable.contains(coupon)) {
            coupon = null;
        }
        // The reduction is capped at its base, e.g. a 50 packet on a 30 deposit takes off 30, so
        // that part never goes negative.
        free = coupon == null ? BigDecimal.ZERO : coupon.getAmount().min(danbao ? commission : deposit);
        // Without the guarantee the commission is zero, so the total is just the deposit less the
        // packet, e.g. 200 - 20 = 180.
        total = deposit.add(commission).subtract(free);
        // The rate is shown as a percent: 0.05 × 100 gives 5.
        dingjingYongjin.setText(danbao ? "平台佣金：￥" + Utils.getValue(commission)
                + "（运费的" + Utils.getValue(rate.multiply(new BigDecimal(100))) + "%）" : "平台佣金：无");
        // A chosen packet's name comes first; otherwise the line shows how many are usable, or
        // that none are.
        dingjingHongbaotext.setText(coupon != null ? "红包：" + coupon.getName()
                : usable.isEmpty() ? "红包：暂无可用" : "红包：" + usable.size() + "个可用");
        dingjingHongbaomonty.setText(free.signum() > 0 ? "-￥" + Utils.getValue(free) : "");
        dingjingMoney.setText("合计支付：￥" + Utils.getValue(total));
    }

    @OnClick({R.id.dingjing_200, R.id.dingjing_100, R.id.dingjing_50, R.id.dingjing_hongbaorela, R.id.toolbar_back, R.id.dingjing_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Setting the text fires the watcher, so count() runs without a direct call.
            case R.id.dingjing_200:
                dingjingInput.setText("200");
                break;
            case R.id.dingjing_100:
                dingjingInput.setText("100");
                break;
            case R.id.dingjing_50:
                dingjingInput.setText("50");
                break;
            case R.id.dingjing_hongbaorela:
                // Worked out when the dialog opens; the position picked indexes this same list.
                final List<AccountCashCouponBO> usable = usable();
                if (usable.isEmpty()) {
                    MyToast.toastShow("暂无可用红包", this);
                    break;
                }
                List<String> items = new ArrayList<>();
                for (AccountCashCouponBO c : usable) {
                    items.add(c.getName() + " ￥" + Utils.getValue(c.getAmount()));
                }
                // This last entry sits at index usable.size(), which maps to null and clears the
                // choice.
                items.add("不使用红包");
                new MaterialDialog.Builder(this).title("选择红包").items(items)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            coupon = position < usable.size() ? usable.get(position) : null;
                            count();
                        }).show();
                break;
            case R.id.dingjing_submit:
                submit();
                break;
        }
    }

    void submit() {
        // Both amounts must be positive; an empty field counts as zero and stops here.
        if (freight.signum() <= 0) {
            showDialog("请输入与货主约定的运费");
        } else if (deposit.signum() <= 0) {
            showDialog("请输入定金金额");
        } else if (!Boolean.TRUE.equals(SharedPrefsUtil.getUser(this).getPayPassword())) {
            new MaterialDialog.Builder(this).title("温馨提示").content("您未设置支付密码，请先去设置密码")
                    .positiveText("现在就去").onPositive((dia, ac) -> startActivity(new Intent(this, SetPassActivity.class)))
                    .negativeText("取消").show();
        } else {
            payDialog = new PayDialog(this, "支付金额：¥" + Utils.getValue(total), new PayDialog.PayInterface() {
                @Override
                public void onSucc() {
                    payDialog.dismiss();
                    // The order type posted matches the path payRequest() chose: deposit plus
                    // commission for guaranteed cargo, cargo deposit otherwise.
                    EventBus.getDefault().post(new DemandPayEvent(danbao ? PayOrderTypeEnum.Deposit_Commission.getCode() : PayOrderTypeEnum.Cargo_Deposit.getCode()));
                    EventBus.getDefault().post(new ZhaohuoYunshuEvent());
                    finish();
                }

                @Override
                public void Payfinish(String pass) {
                    // Called with the password typed in the dialog.
                    payRequest(pass);
                }
            });
            payDialog.show();
        }
    }

    /**
     * The answer goes back into the pay dialog: success, or the server's message (a wrong
     * password, a short balance) to try again.
     */
    public void payRequest(String pass) {
        DepositPayRequest data = new DepositPayRequest();
        data.setCargoId(getIntent().getStringExtra("uuid"));
        data.setUserId(getIntent().getStringExtra("memberid"));
        data.setFreight(freight);
        data.setDeposit(deposit);
        // Only the packet's id is sent, not the reduced total; freight and deposit are the amounts
        // from the last count().
        data.setCashCouponId(coupon == null ? null : coupon.getId());
        // Hashed with the same MD5Encoder.MD5 as in SetPassActivity, so both screens send the
        // password in one form.
        data.setPayPwd(MD5Encoder.MD5(pass));
        ApiRequest<DepositPayRequest> request = new ApiRequest<>();
        request.setData(data);
        // Chosen by the same danbao flag that picks the event code after success.
        String path = danbao ? "/api/pay/payOrder/depositAndCommissionPay" : "/api/pay/payOrder/cargoDepositPay";
        addSubscribe(getRequest(request, path).getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message counts as success, as on the other screens here.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        payDialog.setSucc();
                    } else {
                        payDialog.setErrorText(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A network failure shows a fixed hint in the dialog and changes nothing else,
                    // so the password can be entered again.
                    payDialog.setErrorText("请求失败,请检查网络后重试");
                }));
    }

    /**
     * The driver's red packets that can be used for payment; none on failure.
     */
    public void couponRequest() {
        // Sent with no data set on the request.
        addSubscribe(getRequest(new ApiRequest<String>(), "/api/v1/accountCashCoupon/listPayable").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<List<AccountCashCouponBO>> response = JSON.parseObject(s, new TypeReference<ApiResponse<List<AccountCashCouponBO>>>() {
                    });
                    // A server message or a null list leaves the previous coupons in place.
                    if (TextUtils.isEmpty(response.getMessage()) && response.getData() != null) {
                        coupons = response.getData();
                        // Recounting refreshes the red-packet line for the new list.
                        count();
                    }
                }, Throwable::printStackTrace));
    }
}
