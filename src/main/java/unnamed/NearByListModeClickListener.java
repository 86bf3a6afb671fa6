/*
 * On click, calls NearByView.setVoiceInput with false for its view; the map-mode listener passes
 * true instead.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.index.NearByView;

public class NearByListModeClickListener implements View.OnClickListener {
    final NearByView view;

    public NearByListModeClickListener(NearByView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NearByView.setVoiceInput(view, false);
    }
}
