/*
 * Comment record that renders its own display text. getContent joins an optional reply prefix, the
 * content and an optional location address into one string, then attaches spans. The reply user's
 * name gets a UserClickSpan that opens that user's profile. The location marker becomes a
 * LocationImageSpan icon, and the address gets a LocationClickSpan that starts navigation. Both
 * click spans launch from the activity on top of ActivityStack and draw in main_fg without
 * underline.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import unnamed.Navigation.TrackPoint;

public class Comment extends BaseEntity {
	
	private static final long serialVersionUID = -2090056463077349292L;
	
	public String id;
    public long time;
    public NearbyUser user;
    public String content;
    public byte ispraise;
    public long praise;
    public City city;//城市
    public Category brand;//品牌
    public NearbyUser reply_user;
    public Place location;//评论地点
    
    
	/**
	 * Returns an empty string when there is no brand or its name is empty, so callers can show the
	 * result without a null check.
	 */
	public String getBrand(){
		if (null == brand || StringUtils.isEmpty(brand.name)) {
			return "";
		} else {
			return Application.getInstance().getString(R.string.strategy_brand, brand.name);
		}
	}
    
    public String getCityName(){
    	if (null == city || StringUtils.isEmpty(city.name)) {
    		return "";
    	} else {
    		return city.name;
    	}
    }
    
    public CharSequence getContent(){
    	Resources res = Application.getInstance().getResources();
    	StringBuilder strBuilder = new StringBuilder();
    	if (null != reply_user && !StringUtils.isEmpty(reply_user.userid)) {
    		strBuilder.append(res.getString(R.string.strategy_comment_reply, reply_user.name));
    	}
    	strBuilder.append(content);
    	if (null != location && !location.isEmpty() && !StringUtils.isEmpty(location.addr)) {
    		// The three characters "[l]" are only a placeholder that the image span below draws
    		// over; the two spaces keep the icon apart from the content.
    		strBuilder.append("  [l]").append(location.addr);
    	}
    	
    	SpannableString spannableString = new SpannableString(strBuilder);
    	if (null != reply_user && !StringUtils.isEmpty(reply_user.userid)) {
    		// The clickable range runs from offset 3 to 3 plus the name length, which relies on
    		// strategy_comment_reply placing the name right after its first three characters.
    		spannableString.setSpan(new UserClickSpan(reply_user), 3, 3 + reply_user.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	
    	if (null != location && !location.isEmpty() && !StringUtils.isEmpty(location.addr)) {
    		// The text ends with "[l]" plus the address, so the icon covers the three characters
    		// before the address. For example, with addr "Park" and a 20-character string, the
    		// icon spans 13 to 16 and the click span spans 16 to 20.
    		spannableString.setSpan(new LocationImageSpan(R.drawable.comment_location),
    				spannableString.length() - location.addr.length() - 3, spannableString.length() - location.addr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    		spannableString.setSpan(new LocationClickSpan(location),
    				spannableString.length() - location.addr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	
    	return spannableString;
    }
    
	public class LocationImageSpan extends ImageSpan {

		public LocationImageSpan(int resourceId) {
			super(Application.getInstance(), resourceId);
		}

		@Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			
			Drawable drawable = getDrawable();
			// Saving first means the translate affects only this icon and does not shift the rest
			// of the line.
			canvas.save();
			
			// center the drawable vertically within the line
			canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top);
			drawable.draw(canvas);
			canvas.restore();
		}

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect drawableBounds = getDrawable().getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = drawableBounds.bottom - drawableBounds.top;

                // The line metrics grow to fit the drawable, centred a quarter of the font height
                // above the baseline. For a font height of 40 and a drawable of 32, below is 16 -
                // 10 = 6 and above is 10 + 16 = 26, giving 32 in total.
                int below = drHeight / 2 - fontHeight / 4;
                int above = fontHeight / 4 + drHeight / 2;

                fm.ascent = -above;
                fm.top = -above;
                fm.bottom = below;
                fm.descent = below;
            }

            // The width taken in the line is the drawable's right edge, so the bounds must be set
            // before layout.
            return drawableBounds.right;
        }
	}
    
    class UserClickSpan extends ClickableSpan {
    	private NearbyUser mUserEntity;
    	
    	public UserClickSpan(NearbyUser user) {
    		mUserEntity = user;
		}
    	
		@Override
		public void onClick(View widget) {
			// Launches from whatever activity is on top of the stack, because a span has no
			// activity of its own.
			Activity activity = (Activity)ActivityStack.getInstance().getTopActivity();
			Intent intent = new Intent(activity, HisInfoActivity.class);
			intent.putExtra("entity", mUserEntity);
			activity.startActivity(intent);
		}
    	
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Application.getInstance().getResources().getColor(R.color.main_fg));
			ds.setUnderlineText(false);
		}
	}    
    
    class LocationClickSpan extends ClickableSpan {
    	private Place mLocation;
    	
    	public LocationClickSpan(Place location) {
    		mLocation = location;
		}
    	
		@Override
		public void onClick(View widget) {
			// The coordinates are read from the enclosing comment's location field, which is the
			// same Place that getContent passes in. An empty place makes the click do nothing.
			if (!mLocation.isEmpty()) {
				//轨迹
				TrackPoint point = new TrackPoint();
				point.lat = location.lat;
				point.lng = location.lng;
				point.name = location.addr;
				// The address doubles as the point's name, since Place supplies no separate name
				// here.
				point.addr = location.addr;
				
				Activity activity = (Activity)ActivityStack.getInstance().getTopActivity();
				Intent intent = new Intent(activity, NavigateStartActivity.class);
				intent.putExtra("to", point);
				activity.startActivity(intent);
			}
		}
    	
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Application.getInstance().getResources().getColor(R.color.main_fg));
			ds.setUnderlineText(false);
		}
	}
}
