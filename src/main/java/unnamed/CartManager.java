package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnenor.travel.Application;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The shopping cart: product ids with their counts, kept in the app's preferences so the cart
 * survives a restart. Product names and prices are not kept; the cart screen loads them fresh.
 */
public class CartManager {
    private static final String PREFS = "shopping_cart";
    private static final String KEY = "items";

    private static CartManager instance;

    private final ArrayList<CartItem> items = new ArrayList<CartItem>();

    private CartManager() {
        load();
    }

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    public static CartManager get() {
        return getInstance();
    }

    /** Number of distinct products in the cart. */
    public synchronized int getItemCount() {
        return items.size();
    }

    /** The cart line of a product, or null when it is not in the cart. */
    public synchronized CartItem getItem(String id) {
        if (id == null) return null;
        for (CartItem item : items) {
            if (id.equals(item.id)) return item;
        }
        return null;
    }

    /** A copy of the cart lines (id and number). */
    public synchronized ArrayList<CartItem> getItems() {
        ArrayList<CartItem> list = new ArrayList<CartItem>();
        for (CartItem item : items) {
            CartItem copy = new CartItem();
            copy.id = item.id;
            copy.number = item.number;
            list.add(copy);
        }
        return list;
    }

    /**
     * Puts a product in the cart with the given count (the product screen shows the count already
     * in the cart, so the count chosen there replaces it). A count below 1 removes the product.
     */
    public synchronized void addItem(String id, int number) {
        if (id == null) return;
        CartItem item = getItem(id);
        if (number < 1) {
            if (item != null) items.remove(item);
        } else if (item == null) {
            item = new CartItem();
            item.id = id;
            item.number = number;
            items.add(item);
        } else {
            item.number = number;
        }
        save();
    }

    public synchronized void removeItem(String id) {
        CartItem item = getItem(id);
        if (item != null) {
            items.remove(item);
            save();
        }
    }

    public synchronized void clear() {
        items.clear();
        save();
    }

    private SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void load() {
        try {
            String json = prefs().getString(KEY, null);
            if (json != null) {
                ArrayList<CartItem> saved = new Gson().fromJson(json, new TypeToken<ArrayList<CartItem>>() {}.getType());
                if (saved != null) items.addAll(saved);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        ArrayList<CartItem> lines = getItems();
        prefs().edit().putString(KEY, new Gson().toJson(lines)).apply();
    }
}
