/*
 * Forwards a click on the category view to its click listener, passing the category view itself
 * rather than the tapped child; ignored when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.template.CategoryView;

public class CategoryViewClickListener implements View.OnClickListener {
    final CategoryView view;

    public CategoryViewClickListener(CategoryView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getClickListener() != null) {
            view.getClickListener().onClick(view);
        }
    }
}
