/*
 * A share-picture screen that adds nothing to its base class.
 */
package com.evnenor.travel.app.activity.navigate;

import com.evnenor.travel.activity.BaseSharePictureActivity;

public class SharePictureActivity extends BaseSharePictureActivity {
}
