/*
 * Screen for choosing an amount to pay toward a strategy, whose author profile from the "entity"
 * extra is shown at the top; without that extra the screen finishes. Six checkboxes offer preset
 * amounts and a text field takes a custom one. Their labels, hint, unit and input type switch in
 * onApplyData by the "type" extra. submitRmbCost parses a decimal amount and opens CostPayActivity
 * with request 1006, closing this screen when that returns OK. submitMbCost parses an integer and
 * pays directly through WalletApi.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.CostBackClickListener;
import unnamed.CostInputWatcher;
import unnamed.CostOption1ClickListener;
import unnamed.CostOption2ClickListener;
import unnamed.CostOption3ClickListener;
import unnamed.CostOption4ClickListener;
import unnamed.CostOption5ClickListener;
import unnamed.CostOption6ClickListener;
import unnamed.CostSubmitCallback;
import unnamed.CostSubmitClickListener;
import unnamed.StrategyItem2;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.WalletApi;

/**
 * 攻略 -> 攻略价格选择
 */
public class CostActivity extends LoadingActivity {

	/** 作者信息 */
	@ViewInject private MThumbImageView    imgheader;
	@ViewInject private ImageView          imgvip;
	@ViewInject private TextView           tvusername;
	@ViewInject private TextView           tvsignature;
	
	/**
	 * Each box maps to a fixed amount: chk1 to chk20 give 1, 2, 3, 5, 10 and 20 in submitRmbCost,
	 * and 100 times those in submitMbCost.
	 */
	@ViewInject private CheckBox   chk1;
	@ViewInject private CheckBox   chk2;
	@ViewInject private CheckBox   chk3;
	@ViewInject private CheckBox   chk5;
	@ViewInject private CheckBox   chk10;
	@ViewInject private CheckBox   chk20;
	/**
	 * Custom amount. When it is non-empty, it overrides any checked box in both submit methods.
	 */
	@ViewInject private EditText   tvother;
	@ViewInject private TextView   tvunit;
	
	@ViewInject private Button     btnaction;
	
	@ViewInject private TitleBar titlebar;
	
	private StrategyItem2 strategyCost;  // 攻略Cost
	/**
	 * Defaults to 1 when the extra is absent. A value of 0 selects the rmb labels and decimal
	 * input; any other value selects the mb labels and integer input.
	 */
	private int costType;     // 类型:Cost
	private unnamed.WalletApi mWalletModel;
	
	@Override protected void onQueryArguments(Intent args) {
		super.onQueryArguments(args);
		
		// 获取信息
		strategyCost = (StrategyItem2) args.getSerializableExtra("entity");
		costType     = args.getIntExtra("type", 1);
		if (strategyCost == null){
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	/**
	 * 绑定监听器
	 */
	@Override protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new CostBackClickListener(this));
		
		// 添加选择支持
		chk1.setOnClickListener(new CostOption1ClickListener(this));
		// chk5, chk10 and chk20 get option listeners 4, 5 and 6, so the listener number follows
		// position, not amount.
		chk2.setOnClickListener(new CostOption2ClickListener(this));
		chk3.setOnClickListener(new CostOption3ClickListener(this));
		chk5.setOnClickListener(new CostOption4ClickListener(this));
		chk10.setOnClickListener(new CostOption5ClickListener(this));
		chk20.setOnClickListener(new CostOption6ClickListener(this));
		
		// 监听输入改变
		tvother.addTextChangedListener(new CostInputWatcher(this));
		
		// 按钮
		btnaction.setOnClickListener(new CostSubmitClickListener(this));
	}
	
	/**
	 * 初始化Data
	 */
	@Override protected void onApplyData() {
		super.onApplyData();
		
		if (costType == 0){
			chk1 .setText(R.string.strategy_cost_rmb_1);
			chk2 .setText(R.string.strategy_cost_rmb_2);
			chk3 .setText(R.string.strategy_cost_rmb_3);
			chk5 .setText(R.string.strategy_cost_rmb_5);
			chk10.setText(R.string.strategy_cost_rmb_10);
			chk20.setText(R.string.strategy_cost_rmb_20);
			tvother.setHint(R.string.strategy_cost_rmb_other_hint);
			
			// The decimal flag lets amounts such as 2.5 be typed, which submitRmbCost parses with
			// Double.parseDouble.
			tvother.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			
			tvunit.setText(R.string.rmb_cn_unit);
		}
		else{
			chk1 .setText(R.string.strategy_cost_mb_100);
			chk2 .setText(R.string.strategy_cost_mb_200);
			chk3 .setText(R.string.strategy_cost_mb_300);
			chk5 .setText(R.string.strategy_cost_mb_500);
			chk10.setText(R.string.strategy_cost_mb_1000);
			chk20.setText(R.string.strategy_cost_mb_2000);
			tvother.setHint(R.string.strategy_cost_mb_other_hint);
			
			// The signed flag allows a minus sign, but the money <= 0 check in submitMbCost still
			// rejects such amounts.
			tvother.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
			
			tvunit.setText(R.string.mb_cn_unit);
		}
		
		// The author header, VIP badge, name and signature all come from strategyCost.user.
		imgheader.setImageUrl(strategyCost.user.header);    // 头像
		imgvip.setImageResource(strategyCost.user.getVipOrStoreResId_b());   // Vip状态
		
		tvusername.setText(strategyCost.user.name);   // 用户名
		tvsignature.setText(strategyCost.user.signature);  // 签名
	}
	
	/**
	 * 提交Cost信息
	 */
	private void submitMbCost(){
		int money = 0;
		// Non-empty custom text wins over the boxes, and text that is not a plain integer, such as
		// "1.5", shows the input error. With no text, the first checked box in the order 100 to
		// 2000 decides, and if none is checked an empty-input message appears.
		if (!StringUtils.isEmpty(tvother.getText().toString())){
			try {
				money = Integer.parseInt(tvother.getText().toString());
			} catch (NumberFormatException e) {
				showToastMessage(R.string.strategy_cost_mb_input_error);
				return;
			}
		}
		else{
			if (chk1.isChecked()) money = 100;
			else if (chk2.isChecked()) money = 200;
			else if (chk3.isChecked()) money = 300;
			else if (chk5.isChecked()) money = 500;
			else if (chk10.isChecked()) money = 1000;
			else if (chk20.isChecked()) money = 2000;
			else{
				showToastMessage(R.string.strategy_cost_mb_input_empty);
				return;
			}
		}
		
		// Catches zero and negative values from the field: for example, "-5" parses but stops
		// here.
		if (money <= 0){
			showToastMessage(R.string.strategy_cost_mb_input_error);
			return;
		}
		
		// 真正支付
		if (mWalletModel == null)
			mWalletModel = new unnamed.WalletApi(this);
		
		UiUtils.hideKeyboard(this);
		
		gotoLoading();
		// Pays the integer amount for strategyCost.id directly, and CostSubmitCallback handles the
		// result.
		mWalletModel.payStrategy(money, strategyCost.id, new unnamed.CostSubmitCallback(this));
	}
	
	/**
	 * 提交人民币支付
	 */
	private void submitRmbCost(){
		double money = 0;
		// Same precedence as submitMbCost, but the text is parsed as a double, so "2.5" is
		// accepted; the presets run from 1 to 20.
		if (!StringUtils.isEmpty(tvother.getText().toString())){
			try {
				money = Double.parseDouble(tvother.getText().toString());
			} catch (NumberFormatException e) {
				showToastMessage(R.string.strategy_cost_rmb_input_error);
				return;
			}
		}
		else{
			if (chk1.isChecked()) money = 1;
			else if (chk2.isChecked()) money = 2;
			else if (chk3.isChecked()) money = 3;
			else if (chk5.isChecked()) money = 5;
			else if (chk10.isChecked()) money = 10;
			else if (chk20.isChecked()) money = 20;
			else{
				showToastMessage(R.string.strategy_cost_rmb_input_empty);
				return;
			}
		}
		
		// Rejects zero and negatives before leaving this screen, and CostPayActivity repeats the
		// same money <= 0 check.
		if (money <= 0){
			showToastMessage(R.string.strategy_cost_rmb_input_error);
			return;
		}
		
		// 去支付页面
		Intent it = new Intent(this, CostPayActivity.class);
		// These extras match what CostPayActivity reads: "id" as a String and "money" as a double.
		it.putExtra("id",    strategyCost.id);
		it.putExtra("money", money);
		startActivityForResult(it, 1006);
	}
	
	/**
	 * 打开支付页面回调函数
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request 1006 from submitRmbCost is handled. An OK result closes this screen as
		// well, while any other result leaves it open for another try.
		switch (requestCode) {
		case 1006:
			if (resultCode == RESULT_OK){
				// 关闭页面
				finish();
			}
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_cost);
	}
	
	/**
	 * Static accessors give outside listeners and callbacks the checkboxes, the input field, the
	 * type and the private submit and toast methods.
	 */
	public static CheckBox getChk1(CostActivity costActivity) {
		return costActivity.chk1;
	}
	public static void showToast(CostActivity costActivity, int id) {
		costActivity.showToastMessage(id);
	}
	public static void startActivity(CostActivity costActivity, Class clazz) {
		costActivity.startActivity(clazz);
	}
	public static CheckBox getChk2(CostActivity costActivity) {
		return costActivity.chk2;
	}
	public static CheckBox getChk3(CostActivity costActivity) {
		return costActivity.chk3;
	}
	public static CheckBox getChk5(CostActivity costActivity) {
		return costActivity.chk5;
	}
	public static CheckBox getChk10(CostActivity costActivity) {
		return costActivity.chk10;
	}
	public static CheckBox getChk20(CostActivity costActivity) {
		return costActivity.chk20;
	}
	public static EditText getTvother(CostActivity costActivity) {
		return costActivity.tvother;
	}
	public static int getCostType(CostActivity costActivity) {
		return costActivity.costType;
	}
	public static void showToast2(CostActivity costActivity, String message) {
		costActivity.showToastMessage(message);
	}
	public static void showMessage(CostActivity costActivity, String message) {
		costActivity.showToastMessage(message);
	}
	public static void submitMbCost(CostActivity costActivity) {
		costActivity.submitMbCost();
	}
	public static void submitRmbCost(CostActivity costActivity) {
		costActivity.submitRmbCost();
	}
}
