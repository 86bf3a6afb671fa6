/*
 * Forwards a click on the template view to its click listener, passing the template view itself
 * rather than the tapped child; ignored when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.template.TemplateView;

public class TemplateViewClickListener implements View.OnClickListener {
    final TemplateView view;

    public TemplateViewClickListener(TemplateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getClickListener() != null) {
            view.getClickListener().onClick(view);
        }
    }
}
