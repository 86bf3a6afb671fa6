/*
 * Click handler that acts only when the session's login check passes. It creates the view's add
 * menu the first time and reuses it afterwards, showing it above the add button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.IndexView;

public class IndexLoginClick implements View.OnClickListener {
    final IndexView view;

    public IndexLoginClick(IndexView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().trylogin(IndexView.getContext(view))) {
            if (IndexView.getIndexData(view) == null) {
                IndexView.setIndexData(view, new IndexAddMenu(IndexView.getContextForAdd(view)));
            }
            IndexView.getIndexData(view).showAboveView(IndexView.getAddButton(view));
        }
    }
}
