/*
 * Shows one product inside a loading layout and lets the user pick a quantity and add it to the
 * cart. ProductView holds the CartItem, a ProductDetail content view and a ProductService made on
 * first use. refreshProduct binds the held item, shows the loading state and fetches the product
 * by id; ProductCallback gets the answer. ProductDetail fills its fields and the pictures view. It
 * keeps the quantity in its number label between 1 and 1000, starting from the cart's entry for
 * this product.
 */
package com.evnenor.travel.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import unnamed.CartItem;
import unnamed.CartManager;
import unnamed.OrderHost;
import unnamed.ProductCallback;
import unnamed.ProductService;
import unnamed.SettleClickListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class ProductView extends LoadingLayout {
	public class ProductDetail extends MRelativeLayout<CartItem>{
		@ViewInject
		private TextView tvname;
		@ViewInject
		private TextView tvinventory;
		@ViewInject
		private TextView tvsalenumber;
		@ViewInject
		private TextView tvprice;
		@ViewInject
		private TextView tvnumber;
		@ViewInject
		private TextView tvdesc;
		@ViewInject
		private ImageView imgsub;
		@ViewInject
		private ImageView imgadd;
		@ViewInject
		private PicturesView uvpictures;
		@ViewInject
		private Button btnbuy;
		@ViewInject
		private Button btnsettle;
		public ProductDetail(Context context) {
			super(context);
		}
		@Override
		protected int getLayoutResId() {
			return R.layout.view_product_detail;
		}
		@Override
		protected void onApplyData() {
			uvpictures.setData(mData.pics);
			tvname.setText(mData.name);
			tvinventory.setText(mContext.getString(R.string.product_inventory, mData.inventory));
			tvsalenumber.setText(mContext.getString(R.string.product_salenumber, mData.salenumber));
			tvprice.setText(StringUtils.formatPrice(mData.price, false));
			tvdesc.setText(mData.desc);
			loadCartNumber();
		}
		@Override
		protected void onBindListener() {
			super.onBindListener();
			imgsub.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					decrement();
				}
			});
			imgadd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					increment();
				}
			});
			btnbuy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					addToCart();
				}
			});
			btnsettle.setOnClickListener(new SettleClickListener(this));
		}
		/**
		 * Starts from the quantity already in the cart for this id, or 1 when the item is absent
		 * or holds less than 1; for example, a cart quantity of 0 shows 1.
		 */
		private void loadCartNumber(){
			CartItem item = CartManager.getInstance().getItem(mData.id);
			int value = item != null ? item.number : 0;
			if(value < 1) value = 1;
			setNumber(value);
		}
		/**
		 * The count is read back from the label, so the label is the only place the chosen
		 * quantity is kept; the lower bound is 1.
		 */
		private void decrement(){
			int value = Integer.parseInt(tvnumber.getText().toString()) - 1;
			if(value < 1) value = 1;
			setNumber(value);
		}
		private void increment(){
			int value = Integer.parseInt(tvnumber.getText().toString()) + 1;
			// The count is capped at 1000, so 1000 stays 1000.
			if(value > 1000) value = 1000;
			setNumber(value);
		}
		/**
		 * Also swaps the minus and plus icons to their disabled images at the bounds 1 and 1000.
		 */
		private void setNumber(int value){
			tvnumber.setText(String.valueOf(value));
			if(value <= 1){
				imgsub.setImageResource(R.drawable.num_sub_disabled);
			}else{
				imgsub.setImageResource(R.drawable.num_sub);
			}
			if(value >= 1000){
				imgadd.setImageResource(R.drawable.num_add_disabled);
			}else{
				imgadd.setImageResource(R.drawable.num_add);
			}
		}
		/**
		 * Adds the shown quantity under the outer view's product id, then confirms with a toast.
		 */
		private void addToCart(){
			int number = Integer.parseInt(tvnumber.getText().toString());
			CartManager.getInstance().addItem(product.id, number);
			ToastUtils.showToastMessage(R.string.product_joinshop_succ);
		}
	}
	/**
	 * Item currently shown; it must be set before refreshProduct runs, because that method reads
	 * its id.
	 */
	private CartItem product;
	private ProductDetail detailView;
	private ProductService productRequest;
	public ProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// Static accessors for the callback classes outside this package.
	public static CartItem assignProduct(ProductView view, CartItem product) {
		view.product = product;
		return product;
	}
	public static CartItem productOf(ProductView view) {
		return view.product;
	}

	public static ProductDetail getDetailView(ProductView view) {
		return view.detailView;
	}
	public void setProduct(CartItem product) {
		this.product = product;
	}
	@Override
	protected View createContentView() {
		detailView = new ProductDetail(mContext);
		return detailView;
	}
	@Override
	protected boolean hideContentOnAction() {
		return false;
	}
	/**
	 * Re-reads the cart quantity without a new request; does nothing before the content view
	 * exists.
	 */
	public void refreshCartNumber(){
		if(detailView != null){
			detailView.loadCartNumber();
		}
	}
	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		refreshProduct();
	}
	private void refreshProduct(){
		if(detailView != null){
			detailView.setData(product);
		}
		if(productRequest == null){
			OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
			productRequest = new ProductService(host);
		}
		gotoLoading();
		productRequest.fetchProduct(product.id, new ProductCallback(this));
	}
}
