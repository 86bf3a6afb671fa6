/*
 * Avatar cell for one team member. onApplyData shows the avatar and sets the captain, delete and
 * offline icons from the member, the team and two flags. onBindListener sends body, avatar and
 * captain taps to onMemberClick and delete taps to onMemberDelete. setMemberData must run before
 * data is applied, because onApplyData reads team.captain.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class TeamMemberView extends MRelativeLayout<OnlineUser> {
    public interface MemberActionListener{
        public abstract void onMemberDelete(View view, NearbyUser u);
        public abstract void onMemberClick(View view, NearbyUser u);
    }
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private ImageView imgcaptain;
    @ViewInject
    private ImageView imgdel;
    @ViewInject
    private ImageView imgoffline;


    /**
     * Package-visible so the click handlers can read it; while it is null, taps are ignored.
     */
    MemberActionListener listener;
    private Team team;
    private boolean canManage;
    private boolean showOnline;

    public TeamMemberView(Context context) {
        super(context);

    }

    public void setMemberData(Team team, boolean canManage, boolean showOnline){
        this.team = team;
        this.canManage = canManage;
        this.showOnline = showOnline;
    }

    public void setListener(MemberActionListener l){
        listener = l;
    }

    @Override
    protected void initView(Context context){
        super.initView(context);
        // Adds 12 dp of right padding, converted to pixels for the screen density.
        setPadding(0, 0, DisplayUtils.dpToPx(mContext, 12), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_team_info_member;
    }

    @Override
    protected void onApplyData() {
        imgheader.setImageUrl(mData.header);
        // The captain gets the badge and never a delete icon.
        if(mData.userid.equals(team.captain)){
            imgcaptain.setVisibility(View.VISIBLE);
            imgdel.setVisibility(View.GONE);
        }
        else{
            imgcaptain.setVisibility(View.GONE);
            // Another member's delete icon appears only when the signed-in user is the team
            // captain and canManage is true.
            if(team.captain.equals(UserSession.get().userid) && canManage){
                imgdel.setVisibility(View.VISIBLE);
            }
            else{
                imgdel.setVisibility(View.GONE);
            }
        }
        // With showOnline false, the offline icon stays hidden whatever the member's status.
        if(showOnline) {
            if (mData.online) {
                imgoffline.setVisibility(View.GONE);
            } else {
                imgoffline.setVisibility(View.VISIBLE);
            }
        }
        else{
            imgoffline.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // One handler instance serves three targets, since all of them report the same member.
        MemberItemClickListener itemClickListener = new MemberItemClickListener(this);
        imgheader.setOnClickListener(itemClickListener);
        imgcaptain.setOnClickListener(itemClickListener);
        setOnClickListener(itemClickListener);
        imgdel.setOnClickListener(new MemberDeleteClickListener(this));
    }
}
