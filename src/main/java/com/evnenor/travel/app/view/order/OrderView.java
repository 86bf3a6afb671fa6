/*
 * Shows one order's details inside a loading layout and carries out the actions on it. OrderView
 * holds the current Order, an OrderDetail content view and an OrderService made on first use.
 * refreshOrder binds the held order to the detail view, shows the loading state and asks the
 * service for the order again; RefreshOrderCallback gets the answer. OrderDetail fills its fields,
 * product rows and buttons from the order, and its button clicks go back to the outer view's pay,
 * receive, cancel and delete handlers, which open dialogs or PayActivity. The static methods let
 * listener and callback classes reach the private state and handlers.
 */
package com.evnenor.travel.app.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.PayActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MScrollView;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import unnamed.OrderCancelConfirmListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogUtils;
import unnamed.LoadOrderCallback;
import unnamed.Order;
import unnamed.Order.Status;
import unnamed.OrderHost;
import unnamed.OrderProductItemView;
import unnamed.OrderService;
import unnamed.ReceiveConfirmListener;
import unnamed.RefreshOrderCallback;
import unnamed.StringUtils;
import unnamed.UpdateStatusCallback;

public class OrderView extends LoadingLayout {
	/**
	 * Scrollable content bound to one Order; onApplyData fills the text fields and onBindListener
	 * wires the buttons.
	 */
	public class OrderDetail extends MScrollView<Order>{
		@ViewInject
		private TextView tvorderno;
		@ViewInject
		private TextView tvstatus;
		@ViewInject
		private TextView tvcreatetime;
		@ViewInject
		private TextView tvpaytype;
		@ViewInject
		private TextView tvnumber;
		@ViewInject
		private TextView tvtotal;
		@ViewInject
		private TextView tvaddrname;
		@ViewInject
		private TextView tvaddrtele;
		@ViewInject
		private TextView tvaddraddr;
		@ViewInject
		private TextView tvremark;
		@ViewInject
		private TextView tvstoreremark;
		@ViewInject
		private TextView tvpaytime;
		@ViewInject
		private TextView tvsendtime;
		@ViewInject
		private TextView tvreceivetime;
		@ViewInject
		private TextView tvcanceltime;
		@ViewInject
		private LinearLayout llproduct;
		@ViewInject
		private Button btnaction;
		@ViewInject
		private Button btncancel;
		@ViewInject
		private Button btndelete;
		public OrderDetail(Context context) {
			super(context);
		}
		@Override
		protected int getLayoutResId() {
			return R.layout.view_order_detail;
		}
		/**
		 * Reuses existing child rows before adding new ones, so repeated binds don't keep growing
		 * the layout. For example, 5 rows left from a 5-product order and a new 3-product order
		 * give rows 0 to 2 rebound and rows 3 and 4 hidden. A null product list leaves the rows as
		 * they were.
		 */
		private void bindProducts(){
			if(mData.product!=null){
				for(int i = 0; i < mData.product.size(); i++){
					OrderProductItemView itemView = null;
					if(i < llproduct.getChildCount()){
						itemView = (OrderProductItemView) llproduct.getChildAt(i);
					}else{
						itemView = new OrderProductItemView(mContext);
						llproduct.addView(itemView, new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					}
					itemView.setProduct(mData.product.get(i));
					itemView.setVisibility(View.VISIBLE);
				}
				for(int j = mData.product.size(); j < llproduct.getChildCount(); j++){
					llproduct.getChildAt(j).setVisibility(View.GONE);
				}
			}
		}
		/**
		 * The action button serves as pay for status ready and as confirm receipt for status send,
		 * and is hidden for any other status; cancel and delete show only when their flags equal
		 * exactly 1.
		 */
		private void bindButtons(){
			Status status = Status.fromValue(mData.status);
			if(status == Status.ready){
				btnaction.setText(R.string.order_action_pay);
				btnaction.setVisibility(View.VISIBLE);
			}else if(status == Status.send){
				btnaction.setText(R.string.order_action_received);
				btnaction.setVisibility(View.VISIBLE);
			}else{
				btnaction.setVisibility(View.GONE);
			}
			if(mData.showcancel == 1){
				btncancel.setVisibility(View.VISIBLE);
			}else{
				btncancel.setVisibility(View.GONE);
			}
			if(mData.showdelete == 1){
				btndelete.setVisibility(View.VISIBLE);
			}else{
				btndelete.setVisibility(View.GONE);
			}
		}
		/**
		 * Address fields are set only when an address exists, so with a null address they keep
		 * whatever text they had before.
		 */
		@Override
		protected void onApplyData() {
			tvorderno.setText(mData.orderid);
			tvstatus.setText(Status.fromValue(mData.status).toString());
			tvcreatetime.setText(StringUtils.formatTime(mData.time));
			tvpaytype.setText(mData.paytype);
			tvnumber.setText(String.valueOf(mData.getProductNumber()));
			tvtotal.setText(StringUtils.formatPrice(mData.totalfee, false));
			if(mData.addr != null){
				tvaddrname.setText(mData.addr.name);
				tvaddrtele.setText(mData.addr.tele);
				tvaddraddr.setText(mData.addr.addr);
			}
			tvremark.setText(mData.remark);
			tvstoreremark.setText(mData.storeremark);
			tvpaytime.setText(StringUtils.formatTime(mData.paytime));
			tvsendtime.setText(StringUtils.formatTime(mData.sendtime));
			tvreceivetime.setText(StringUtils.formatTime(mData.receivetime));
			tvcanceltime.setText(StringUtils.formatTime(mData.canceltime));
			bindProducts();
			bindButtons();
		}
		/**
		 * Each click reads mData at click time, so the handlers act on the order bound most
		 * recently, not the one present when the listeners were wired.
		 */
		@Override
		protected void onBindListener() {
			super.onBindListener();
			btnaction.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(v, mData);
				}
			});
			btncancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmCancel(v, mData);
				}
			});
			btndelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDelete(v, mData);
				}
			});
		}
	}	
	/**
	 * Order currently shown; set by setOrder or assignOrder, and refreshOrder reads its id.
	 */
	private Order order;
	private OrderDetail detailView;
	/**
	 * Created by whichever of updateStatus, loadOrder or refreshOrder runs first, then reused by
	 * all three.
	 */
	private OrderService orderRequest;
	public OrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// Static accessors for the listener and callback classes outside this package.
	public static Order assignOrder(OrderView view, Order order) {
		view.order = order;
		return order;
	}
	public static OrderDetail getDetailView(OrderView view) {
		return view.detailView;
	}
	public static void performAction(OrderView view, View v, Order entity) {
		view.handleAction(v, entity);
	}
	public static void requestLoad(OrderView view, String orderId) {
		view.loadOrder(orderId);
	}
	public static void requestStatusUpdate(OrderView view, String orderId, Status status) {
		view.updateStatus(orderId, status);
	}
	public static void requestRefresh(OrderView view) {
		view.refreshOrder();
	}
	public static void performCancel(OrderView view, View v, Order entity) {
		view.confirmCancel(v, entity);
	}
	public static Context getViewContext(OrderView view) {
		return view.mContext;
	}
	public static void performDelete(OrderView view, View v, Order entity) {
		view.confirmDelete(v, entity);
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	@Override
	protected View createContentView() {
		detailView = new OrderDetail(mContext);
		return detailView;
	}
	@Override
	protected boolean hideContentOnAction() {
		return false;
	}
	/**
	 * Runs refreshOrder after the base class's own loading work.
	 */
	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		refreshOrder();
	}
	public void refresh(){
		refreshOrder();
	}
	/**
	 * Only asks for confirmation; the dialog's OrderCancelConfirmListener gets this view and the
	 * order to act on.
	 */
	private void confirmCancel(View v, Order entity){
		String message = getResources().getString(R.string.order_action_cancel_confirm);
		DialogUtils.showAlertDialog(mContext, message,
				new OrderCancelConfirmListener(this,entity));
	}
	/**
	 * A ready order opens PayActivity for a result with request code 1005, passing the order as
	 * the extra "entity"; this needs the context to be an Activity. A sent order first asks for
	 * receipt confirmation. Any other status does nothing.
	 */
	private void handleAction(View v, Order entity) {
		Status status = Status.fromValue(entity.status);
		if (status == Status.ready) {
			Intent intent = new Intent(mContext, PayActivity.class);
			intent.putExtra("entity", entity);
			((Activity)mContext).startActivityForResult(intent, 1005);
		}else if(status == Status.send){
			String message = getResources().getString(R.string.order_action_received_confirm);
			DialogUtils.showAlertDialog(mContext, message,new ReceiveConfirmListener(this,entity));
		}
	}
	/**
	 * Shows the loading state before the request goes out; UpdateStatusCallback handles the
	 * answer.
	 */
	private void updateStatus(String orderId, Status status){
		if(orderRequest == null){
			OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
			orderRequest = new OrderService(host);
		}
		gotoLoading();
		orderRequest.updateStatus(orderId, status, new UpdateStatusCallback(this));
	}
	private void confirmDelete(View v, Order entity){
		String message = getResources().getString(R.string.order_action_delete_confirm);
		DialogUtils.showAlertDialog(mContext, message,
				new DeleteConfirmListener(this,entity));
	}
	/**
	 * Fetches the full detail for a given id instead of using the held order; LoadOrderCallback
	 * handles the answer.
	 */
	private void loadOrder(String orderId){
		if(orderRequest == null){
			OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
			orderRequest = new OrderService(host);
		}
		gotoLoading();
		orderRequest.fetchOrderDetail(orderId, new LoadOrderCallback(this));
	}
	/**
	 * Binds the held order first so it is on screen during the request, then fetches it again by
	 * its id; order must be non-null here because its id is read.
	 */
	private void refreshOrder(){
		if(detailView != null){
			detailView.setData(order);
		}
		if(orderRequest == null){
			OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
			orderRequest = new OrderService(host);
		}
		gotoLoading();
		orderRequest.fetchOrder(order.orderid, new RefreshOrderCallback(this));
	}
}
