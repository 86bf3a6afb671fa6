/*
 * A tap on the cover button opens the album screen through the title view, using request code 2011
 * for the returned result.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;

class CoverClickListener implements View.OnClickListener {
    final PublishTitleView titleView;

    CoverClickListener(PublishTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        titleView.startActivityForResult(AlbumActivity.class, 2011);
    }
}
