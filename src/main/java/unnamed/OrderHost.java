package unnamed;

/**
 * A screen that hosts shop requests (products, cart, orders, payment): the requests register with
 * it so they end with the screen.
 */
public interface OrderHost extends TaskRegistry {
}
