/*
 * Handles evnenor: links: a strategy host with a non-empty id query parameter opens DetailActivity
 * with that id as the "id" extra, and every other intent just closes this screen.
 */
package com.evnenor.travel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

import unnamed.StringUtils;

public class UriActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The local action holds the scheme, then the host, then the id, as each check narrows the
        // link.
        String action = intent.getScheme();
        if ("evnenor".equals(action)) {
            // 解析URI
            Uri data = intent.getData();
            action = data.getHost();
            if ("strategy".equals(action)) {
                action = data.getQueryParameter("id");
                if (!StringUtils.isEmpty(action)) {
                    // 跳转到详情页面
                    intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("id", action);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
        finish();
    }
}
