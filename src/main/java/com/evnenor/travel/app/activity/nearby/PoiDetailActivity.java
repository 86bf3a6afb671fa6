/*
 * Shows the details of one POI passed as the "entity" extra: title, name, phone, photos and an
 * address line. The back button, the phone text and the navigate button get listeners built with
 * this activity. A missing POI shows an error toast and finishes the activity.
 */
package com.evnenor.travel.app.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.marker.pic.PictureView;
import com.evnenor.travel.external.amap.PoiItem;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.text.DecimalFormat;

import unnamed.PoiDetailCallListener;
import unnamed.PoiDetailCloseListener;
import unnamed.PoiDetailNavigateListener;

public class PoiDetailActivity extends BaseActivity {

    @ViewInject
    private TitleBar        titlebar;
    @ViewInject
    private PictureView     uvpicture;
    @ViewInject
    private TextView        tvaddr;
    @ViewInject
    private TextView        tvname;
    @ViewInject
    private TextView        tvtele;
    @ViewInject
    private ImageView       btnnavigate;

    private PoiItem        poiItem;

    /**
     * Static accessor so code holding only the activity can read the POI it shows.
     */
    public static PoiItem getPoiItem(PoiDetailActivity activity) {
        return activity.poiItem;
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        titlebar.setTitle(poiItem.name);
        uvpicture.setData(poiItem.photos);

        tvname.setText(poiItem.name);
        tvtele.setText(poiItem.tele);

        // Builds the address line as an optional distance prefix, two spaces, then the address.
        StringBuilder sb = new StringBuilder();
        // The distance is divided by 1000 and printed with one decimal, so 1234 becomes "1.2"; a
        // distance of zero or less drops the prefix and leaves only the address.
        if (poiItem.distance > 0) {
            sb.append(getString(R.string.marker_between_distance, new DecimalFormat("0.0").format(poiItem.distance / 1000f)))
                    .append("  ");
        }
        sb.append(poiItem.addr);

        tvaddr.setText(sb.toString());
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new PoiDetailCloseListener(this));
        tvtele.setOnClickListener(new PoiDetailCallListener(this));
        btnnavigate.setOnClickListener(new PoiDetailNavigateListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_poidetail);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        poiItem = (PoiItem) intent.getSerializableExtra("entity");
        if (poiItem == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }
}
