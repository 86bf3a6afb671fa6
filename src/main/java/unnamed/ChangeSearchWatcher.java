package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;

/**
 * Searches POIs as the keyword is typed: each change sets the trimmed text as the list's keyword,
 * which resets paging and starts the first page.
 */
public class ChangeSearchWatcher implements TextWatcher {

    final ChangeActivity activity;

    public ChangeSearchWatcher(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s != null ? s.toString().trim() : "";
        ChangeActivity.getPoiList(activity).setKeyword(keyword);
    }
}
