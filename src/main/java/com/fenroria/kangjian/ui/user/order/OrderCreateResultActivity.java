/*
 * Shows the result screen after an order has been created. onCreate reads orderId and orderNo from
 * the intent before initView, which prints the order number and fills in seven fixed step labels.
 * The check-order button opens OrderDetailActivity for this orderId. The back-to-main button and
 * the system back key both call backToMain, and the header back button is given an
 * OrderCreateResultClick listener.
 */
package com.fenroria.kangjian.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseActivity;

public class OrderCreateResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values come from intent extras in onCreate and must be read before initView, which
     * displays orderNo.
     */
    private String orderNo;
    private String orderId;
    private TextView orderNoText;
    private TextView resultText;
    private Button backToMainButton;
    private Button checkOrderButton;
    private TextView stepText1;
    private TextView stepText2;
    private TextView stepText3;
    private TextView stepText4;
    private TextView stepText5;
    private TextView stepText6;
    private TextView stepText7;

    @Override
    protected final void initView() {
        super.initView();
        getHeaderView().getBackButton().setOnClickListener(new OrderCreateResultClick(this));
        orderNoText = (TextView) findViewById(R.id.appoint_orderNo);
        resultText = (TextView) findViewById(R.id.appoint_result);
        // The trimmed order number is shown after a fixed label prefix.
        orderNoText.setText("订单号: " + StringUtil.trim(orderNo));

        backToMainButton = (Button) findViewById(R.id.btn_backto_main);
        checkOrderButton = (Button) findViewById(R.id.btn_check_order);

        backToMainButton.setOnClickListener(this);
        checkOrderButton.setOnClickListener(this);

        // Every step row reuses the id txt_content, so each lookup is scoped to its parent
        // layout_N view. A plain findViewById(R.id.txt_content) would only find the first match in
        // the hierarchy.
        stepText1 = (TextView) findViewById(R.id.layout_1).findViewById(R.id.txt_content);
        stepText2 = (TextView) findViewById(R.id.layout_2).findViewById(R.id.txt_content);
        stepText3 = (TextView) findViewById(R.id.layout_3).findViewById(R.id.txt_content);
        stepText4 = (TextView) findViewById(R.id.layout_4).findViewById(R.id.txt_content);
        stepText5 = (TextView) findViewById(R.id.layout_5).findViewById(R.id.txt_content);
        stepText6 = (TextView) findViewById(R.id.layout_6).findViewById(R.id.txt_content);
        stepText7 = (TextView) findViewById(R.id.layout_7).findViewById(R.id.txt_content);

        stepText1.setText("前台确认");
        stepText2.setText("自助打印");
        stepText3.setText("现场缴费");
        stepText4.setText("进行体检");
        stepText5.setText("交回体检指引单");
        stepText6.setText("领取体检报告");
        stepText7.setText("完成");
    }

    /**
     * Routes the system back key to backToMain instead of the default behaviour of finishing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_check_order:
                intent = new Intent();
                // The detail screen receives the order under the "orderId" key.
                intent.putExtra("orderId", orderId);
                intent.setClass(getContext(), OrderDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_backto_main:
                backToMain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        // The layout is set only after the extras are read, and initView is called explicitly
        // right after.
        setContentView(R.layout.tj_appoint_result);
        initView();
    }

}
