/*
 * Fills fields marked with ViewInject by finding views by id through reflection. inject starts at
 * the object's runtime class; for each annotated field it resolves the id, finds the view on an
 * Activity, View or support Fragment and assigns it, then repeats for each superclass until it
 * reaches a java or android framework class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.utils.ViewInject;

import java.lang.reflect.Field;

/**
 * 绑定注解 Inject
 *
 */
public class ViewInjector {
    private static void injectViews(Class<?> cla, Object object, View rootView) {
        try {
            // getDeclaredFields returns only this class's own fields, which is why the method
            // recurses into superclasses.
            Field fields[] = cla.getDeclaredFields();
            for (Field field : fields) {
                try {
                    if (field.isAnnotationPresent(ViewInject.class)) {
                        ViewInject viewInject = field.getAnnotation(ViewInject.class);
                        int value = viewInject.value();
                        // A value of 0 takes the id from the field name, e.g. a field named
                        // titleText resolves to the app's id resource titleText; if no such id
                        // exists the field is left unchanged.
                        if (value == 0) {
                            Context ctx = Application.getInstance();
                            value = ctx.getResources().getIdentifier(field.getName(), "id", ctx.getPackageName());
                        }
                        if (value != 0) {
                            // Allows private fields to be set.
                            field.setAccessible(true);
                            if (object instanceof Activity) {
                                field.set(object, ((Activity) object).findViewById(value));
                            } else if (object instanceof View) {
                                field.set(object, ((View) object).findViewById(value));
                            } else if (object instanceof Fragment) {
                                // A Fragment uses the given rootView when present, else its own
                                // view; inject passes null, so the fragment's view must already
                                // exist or the lookup throws and is printed.
                                field.set(object, (rootView != null ? rootView : ((Fragment) object).getView()).findViewById(value));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Caught per field, so one failing field does not stop the rest.
                    e.printStackTrace();
                }
            }
            Class<?> superclass = cla.getSuperclass();
            String superName = superclass.getName().toLowerCase();
            // Stops at a framework superclass such as android.app.Activity; since every chain
            // reaches java.lang.Object, the recursion always ends.
            if (superName.startsWith("java") || superName.startsWith("android"))
                return;
            injectViews(superclass, object, rootView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void inject(Object object) {
        // Objects that are not an Activity, View or Fragment get their ids resolved but no fields
        // assigned.
        injectViews(object.getClass(), object, null);
    }

}
