/*
 * Shows one city in a CityView and lets the user pick another. The city arrives as the "entity"
 * extra in onQueryArguments, which shows an error toast and finishes when it is missing;
 * onApplyData then hands the city's code to the view. A later pick, through setCity or through a
 * result for request 1003, replaces the stored city and pushes its code to the view, so the field
 * and the view stay in step. The activity's lifecycle and saved-state calls are forwarded to the
 * CityView.
 */
package com.evnenor.travel.app.activity.nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.nearby.pulltorefresh.CityView;
import com.evnenor.travel.utils.ViewInject;

import unnamed.City;
import unnamed.CityInfoCloseListener;
import unnamed.CityInfoSearchListener;
import unnamed.CityInfoVoiceSearchListener;

public class CityInfoActivity extends BaseActivity {

    @ViewInject
    private CityView uvcity;
    @ViewInject
    private ImageView imgvoice;
    @ViewInject
    private TextView tvsearch;
    @ViewInject
    private ImageView imgback;

    private City city;

    /**
     * Static accessor so code holding only the activity can read the city it currently shows.
     */
    public static City getCity(CityInfoActivity activity) {
        return activity.city;
    }

    /**
     * Updates the field and the view together; a null city throws here because its code is read.
     */
    public void setCity(City city) {
        this.city = city;
        uvcity.setCityCode(city.code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1003 is handled; a result that is not RESULT_OK, has no intent or
        // holds no City under "entity" leaves the current city unchanged.
        switch (requestCode) {
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        City c = (City) data.getSerializableExtra("entity");
                        if (c != null) {
                            city = c;
                            uvcity.setCityCode(c.code);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Reads city without a check, so it relies on onQueryArguments having stored a non-null
        // city before this runs.
        uvcity.setCityCode(city.code);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        imgback.setOnClickListener(new CityInfoCloseListener(this));
        tvsearch.setOnClickListener(new CityInfoSearchListener(this));
        imgvoice.setOnClickListener(new CityInfoVoiceSearchListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityinfo);

        // The CityView gets the same lifecycle and saved-state calls as the activity, starting
        // here after the layout is set.
        uvcity.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uvcity.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uvcity.onPause();
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        city = (City) intent.getSerializableExtra("entity");
        if (city == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        uvcity.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uvcity.onSaveInstanceState(outState);
    }
}
