/*
 * Pull-to-refresh contacts list that loads all entries starting at page 0, with load-more turned
 * off. Data goes through the nested delegate's setData. It sorts the entries and, in group mode,
 * inserts a header Friend before each new non-empty key, then rebuilds letterIndex from key to row
 * position. scrollToLetter uses that index to jump to a letter and show a window overlay with the
 * letter. onViewCreated adds the overlay and onDestroy removes it. addFollow and removeFollow
 * create a user request lazily and pass results to callbacks; dialContact sends an SMS using the
 * request's template.
 */
package com.evnenor.travel.app.view.telebook;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.CachedRequest;
import unnamed.ContactsApi;
import unnamed.Friend;
import unnamed.PagedLoader;
import unnamed.PhoneDialer;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.TelebookAddFollowCallback;
import unnamed.TelebookListCallback;
import unnamed.TelebookListHandler;
import unnamed.TelebookRemoveFollowCallback;
import unnamed.UserIdsApi;
import unnamed.UserSession;

public class ListView extends LoadingPullRefreshListView<Friend> {
	protected UserIdsApi userIdsApi;
	/**
	 * Maps a key to the row position of its first entry, or of its header row in group mode.
	 * Rebuilt on every setData, and extended by scrollToLetter for letters that have no rows.
	 */
	protected HashMap<String, Integer> letterIndex;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected Handler handler = new TelebookListHandler(this);

	protected ListViewItemListener itemListener = new TelebookListCallback(
			this);

	@Override
	protected ResultCallback<Friend> createDataSource(int pos, Friend data,
			int viewType) {
		MRelativeLayout<Friend> item = null;
		// View type 1 gets a header row. Every other type gets a contact row wired to the shared
		// item listener.
		if (viewType == 1) {
			item = new ListGroup(getContext());
		} else {
			item = new ListItem(getContext());
			((ListItem) item).setItemListener(itemListener);
		}
		return item;
	}

	@Override
	protected PagedLoader createDataProvider() {
		return createContactsRequest();
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	protected View createContentView() {
		// Replaces the default content with the custom loading view, so its delegate's setData can
		// group and index the data.
		this.listView = new TelebookLoadingListView(mContext);
		return listView;
	}

	protected CachedRequest<Friend> createContactsRequest() {
		TaskRegistry registry = null;
		if (mContext instanceof TaskRegistry) {
			registry = (TaskRegistry) mContext;
		}
		return new ContactsApi(registry);
	}

	@Override
	protected int getStartPage() {
		return 0;
	}

	protected WindowManager mWindowManager;
	public TextView overlayView;

	protected void setupOverlay() {
		overlayView = (TextView) LayoutInflater.from(getContext()).inflate(
				R.layout.widget_letter_overlay, null);
		// Fixed 120x120 pixel overlay. It neither takes focus nor receives touches, so taps fall
		// through to the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(120,
				120, 0, 0, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Added directly to the window rather than to this view tree, so it stays until onDestroy
		// removes it.
		mWindowManager.addView(overlayView, lp);
	}

	@Override
	protected int getBlankResId() {
		return R.layout.view_telebook_blank;
	}

	public class TelebookLoadingListView extends LoadingListView {
		public TelebookLoadingListView(Context context) {
			super(context);
		}

		@Override
		protected MListView<Friend> newListView(Context context,
				AttributeSet attrs) {
			return new TelebookListViewDelegate(context, attrs);
		}

		public class TelebookListViewDelegate extends LoadingListViewDelegate {
			public TelebookListViewDelegate(Context context, AttributeSet attrs) {
				super(context, attrs);
			}

			@Override
			protected void initView() {
				super.initView();
			}

			@Override
			public void setData(ArrayList<Friend> dt) {
				if (dt != null) {
					// Uses Friend's natural ordering and sorts the caller's list in place.
					Collections.sort(dt);
					if (groupMode) {
						// insert a group header row before each new key
						ArrayList<Friend> data = new ArrayList<Friend>();
						String key = null;
						for (int i = 0; i < dt.size(); i++) {
							String ky = dt.get(i).key;
							// A header starts only where the key is non-empty and differs from the
							// previous key; entries with empty keys get no header. For keys A, A,
							// B the rows become header A, contact A, contact A, header B, contact
							// B.
							if (!TextUtils.isEmpty(ky) && !ky.equals(key)) {
								key = ky;
								Friend grp = new Friend();
								grp.name = null;
								grp.key = key;
								grp.isGroup = true;
								data.add(grp);
							}
							data.add(dt.get(i));
						}
						super.setData(data);
						// Indexed from the expanded list, so positions match the rows actually
						// shown, headers included.
						buildLetterIndex(data);
						return;
					}
				}
				// Reached for null data and when group mode is off. For null data the index ends
				// up empty.
				super.setData(dt);
				buildLetterIndex(dt);
			}
		}
	}

	@Override
	protected int getViewTypeCount() {
		return 2;
	}

	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

	protected void buildLetterIndex(ArrayList<Friend> data) {
		letterIndex = new HashMap<String, Integer>();
		if (data != null) {
			// In group mode each header row's position is recorded, so a jump lands on the header.
			// Without groups, the first row of each new non-empty key is used.
			if (groupMode) {
				int i = 0;
				while (i < data.size()) {
					if (data.get(i).isGroup) {
						String ky = data.get(i).key;
						letterIndex.put(ky, i);
					}
					i++;
				}
			} else {
				int i = 0;
				String key = null;
				while (i < data.size()) {
					String ky = data.get(i).key;
					if (!TextUtils.isEmpty(ky) && !ky.equals(key)) {
						key = ky;
						letterIndex.put(ky, i);
					}
					i++;
				}
			}
		}
	}

	public void scrollToLetter(String key) {
		if (letterIndex != null) {
			if (this.listView.getRefreshableView().getData() != null) {
				// a letter without entries maps to the next letter that has some, or to the last row
				if (letterIndex.get(key) == null) {
					String alphaTab[] = StringUtils.getLetters();
					for (int i = 0; i < alphaTab.length; i++) {
						if (alphaTab[i].equals(key)) {
							// Steps past the requested letter and searches forward for the first
							// later letter that has rows. The result is cached in letterIndex, so
							// later jumps skip the search. If only A and D have rows and B comes
							// before D in the table, B resolves to D's position. A key that is not
							// in the table caches nothing, and no jump happens.
							i++;
							while (i < alphaTab.length) {
								if (letterIndex.get(alphaTab[i]) != null) {
									letterIndex.put(key,
											letterIndex.get(alphaTab[i]));
									break;
								}
								i++;
							}
							if (letterIndex.get(key) == null) {
								// No later letter has rows, so the last row is used; with empty
								// data this stores -1.
								letterIndex
										.put(key, this.listView.getRefreshableView()
												.getData().size() - 1);
							}
							break;
						}
					}
				}
				if (letterIndex.get(key) != null) {
					this.listView.getRefreshableView().setSelection(
							letterIndex.get(key));
					overlayView.setText(key);
					overlayView.setVisibility(View.VISIBLE);
					// Clears any pending message first, so the one-second timer restarts on each
					// jump instead of firing early from an older one.
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 1000);
				}
			}
		}
	}

	public void dialContact(Friend user) {
		if (user != null && !TextUtils.isEmpty(user.mobile)) {
			// The cast holds because createContactsRequest here builds a ContactsApi. Nothing is
			// sent when the mobile number or the template is empty.
			String smsText = ((ContactsApi) this.getDataProvider())
					.getSmsTemplate();
			if (!StringUtils.isEmpty(smsText)) {
				PhoneDialer.sendSms(user.mobile, smsText);
			}
		}
	}

	/**
	 * Defaults to true. It controls both header insertion in setData and how buildLetterIndex
	 * picks positions.
	 */
	protected boolean groupMode = true;

	@Override
	protected void onViewCreated(MListView<Friend> listView) {
		super.onViewCreated(listView);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		// The overlay is set up only once the inner list view exists.
		setupOverlay();
	}

	public void addFollow(Friend user) {
		// Nothing happens unless trylogin succeeds or the user is null. The user request is
		// created once and shared with removeFollow, and the loading state is entered before the
		// request is sent.
		if (UserSession.get().trylogin(mContext)) {
			if (user != null) {
				if (userIdsApi == null) {
					TaskRegistry registry = null;
					if (mContext instanceof TaskRegistry) {
						registry = (TaskRegistry) mContext;
					}
					userIdsApi = new UserIdsApi(registry);
				}
				this.gotoLoading();
				userIdsApi.fetchSingleUsers(user.id,
						new TelebookAddFollowCallback(this, user));
			}
		}
	}

	public void removeFollow(Friend user) {
		if (UserSession.get().trylogin(mContext)) {
			if (user != null) {
				if (userIdsApi == null) {
					TaskRegistry registry = null;
					if (mContext instanceof TaskRegistry) {
						registry = (TaskRegistry) mContext;
					}
					userIdsApi = new UserIdsApi(registry);
				}
				this.gotoLoading();
				// Unlike addFollow, this calls fetchUserById; both pass the contact's id together
				// with this list and the contact to the callback.
				userIdsApi.fetchUserById(user.id,
						new TelebookRemoveFollowCallback(this, user));
			}
		}
	}

	/**
	 * Callback for taps on a contact row, receiving the tapped view and its contact. The list
	 * passes its single instance to every contact row it builds.
	 */
	public interface ListViewItemListener {
		public void onItemClick(View view, Friend user);
	}

	public void onDestroy() {
		if (mWindowManager != null && overlayView != null) {
			mWindowManager.removeView(overlayView);
			// Cleared after removal, so a second onDestroy does not try to remove the overlay
			// again.
			overlayView = null;
		}
	}
}
