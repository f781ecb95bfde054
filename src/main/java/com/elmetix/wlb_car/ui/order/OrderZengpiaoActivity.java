/*
 * Displays the invoice qualification passed in the "zengpiao" extra as one multi-line text, one
 * labelled line per field, under a fixed toolbar title whose back button finishes the activity.
 */
package com.elmetix.wlb_car.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

/**
 * Shows the invoice details the order carries (Bundle "zengpiao"), as passed.
 */
public class OrderZengpiaoActivity extends BaseRxDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderzengpiao);
        ((TextView) findViewById(R.id.toolbar_title)).setText("增票信息");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // A missing extra leaves q null, which shows a single placeholder line instead of the
        // field list; otherwise each getter's value is concatenated as returned.
        CargoOrderDetailResponse.InvoiceQualification q =
                (CargoOrderDetailResponse.InvoiceQualification) getIntent().getSerializableExtra("zengpiao");
        ((TextView) findViewById(R.id.zengpiao_info)).setText(q == null ? "暂无增票信息" :
                "单位名称：" + q.getCompanyName()
                        + "\n纳税人识别号：" + q.getTaxNumber()
                        + "\n注册地址：" + q.getAddress()
                        + "\n注册电话：" + q.getPhone()
                        + "\n开户银行：" + q.getBankName()
                        + "\n银行账号：" + q.getBankAccount());
    }
}
