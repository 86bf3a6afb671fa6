package unnamed;

/**
 * One page of a list loaded by a ListPresenter.
 */
public class Page<T> extends ArrayPage<T> {
    private static final long serialVersionUID = 1L;
}
