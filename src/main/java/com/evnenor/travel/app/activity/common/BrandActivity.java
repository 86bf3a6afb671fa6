/*
 * Shows the brand selection screen. onCreate inflates activity_brand, and onBindListener gives the
 * title bar's left click a BrandCloseListener built from this activity. The injected lstdata is
 * never touched here, and onQueryArguments adds nothing beyond the superclass call.
 */
package com.evnenor.travel.app.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.brand.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.BrandCloseListener;

/**
 * 品牌选择
 */
public class BrandActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_brand);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(
                new BrandCloseListener(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

    }

}
