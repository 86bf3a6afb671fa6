/*
 * On click, calls NearByView.setVoiceInput with true for its view; the list-mode listener passes
 * false instead.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.index.NearByView;

public class NearByMapModeClickListener implements View.OnClickListener {
    final NearByView view;

    public NearByMapModeClickListener(NearByView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NearByView.setVoiceInput(view, true);
    }
}
