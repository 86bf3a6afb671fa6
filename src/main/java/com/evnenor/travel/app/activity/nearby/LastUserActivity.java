/*
 * Lists users for one city. The City comes from the "entity" extra, and onApplyData puts a count
 * from the "from" extra into the title and asks the list to search by the city's code. A missing
 * City shows an error toast and finishes the activity.
 */
package com.evnenor.travel.app.activity.nearby;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.city.lastuser.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.City;
import unnamed.LastUserCloseListener;

public class LastUserActivity extends BaseActivity {

    @ViewInject
    private TitleBar    titlebar;
    @ViewInject
    private ListView    lstdata;
    private City        city;

    private int         from;

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // The title is formatted with from, which is 24 when the intent has no "from" extra.
        titlebar.setTitle(getString(R.string.city_lastuser, from));

        lstdata.search(city.code);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new LastUserCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_lastuser);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        from = intent.getIntExtra("from", 24);
        city = (City) intent.getSerializableExtra("entity");
        if (city == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }
}
