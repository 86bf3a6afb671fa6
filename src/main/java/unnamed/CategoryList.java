package unnamed;

import java.util.ArrayList;

/**
 * The brands a bike-model review can be about.
 */
public class CategoryList extends ArrayList<Category> {
    private static final long serialVersionUID = 1L;
}
