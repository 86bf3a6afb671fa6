package com.evnenor.travel.app.activity.strategy;

import com.evnenor.travel.activity.BaseSharePictureActivity;

/**
 * 分享战略生成图片
 */
public class SharePictureActivity extends BaseSharePictureActivity {
}
