/*
 * Describes a notification with type, subtype and action codes plus a business id, and routes a
 * tap to the matching screen. getTypeDesc, isTeamNavigateInvite and showAction read the codes.
 * gotoBusinessPage starts an Activity and passes business as the "id" extra or the whole
 * notification as "entity". type must be non-null for all four methods, while subtype and action
 * are null-checked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.app.activity.strategy.CommentActivity;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.app.activity.strategy.PraiseActivity;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class Notification2 extends BaseEntity {
    private static final long serialVersionUID = 7423564890327686807L;
    public String id;
    public long time;
    public String title;
    public String content;
    public String business;
    public NotificationType type;
    public NotificationType subtype;
    public NotificationType action;
    public int can_del;
    public int is_read;

    /**
     * Non-static inner class, so each instance references an enclosing Notification2. It pairs a
     * code with its display name.
     */
    public class NotificationType extends BaseEntity {
        private static final long serialVersionUID = -5482431191890693108L;
        public int value;
        public String name;
    }

    /**
     * Codes for answering an invitation: 1 accepts, 2 refuses.
     */
    public enum InviteAnswer {
        accept(1),
        refuse(2);

        private int value;

        private InviteAnswer(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Type value 0, or a missing subtype, uses the type's own name. Any other value uses the
     * subtype name.
     */
    public String getTypeDesc() {
        return type.value == 0 || subtype == null ? type.name : subtype.name;
    }

    public boolean isTeamNavigateInvite() {
        // Only type 4 with subtype 6 qualifies. gotoBusinessPage has no type-4 case for subtype 6,
        // so such a notification opens the message detail screen only when gotoPersonalPage is
        // false.
        return type.value == 4 && subtype != null && subtype.value == 6;
    }

    /**
     * Type 4 with subtype 0 or 1. subtype may be null here.
     */
    public boolean showAction() {
        return type.value == 4 && subtype != null && (subtype.value == 0 || subtype.value == 1);
    }

    /**
     * Types 1 and 3 open content pages chosen by subtype. Type 4 opens team or user pages, but
     * only when gotoPersonalPage is true. Every other case opens the message detail screen, and
     * only when gotoPersonalPage is false.
     */
    public void gotoBusinessPage(Context cx, boolean gotoPersonalPage) {
        switch (type.value) {
            case 3:
            case 1:
                // A null or unlisted subtype, such as 8, drops to the detail fallback just below.
                if (subtype != null)
                    switch (subtype.value) {
                        // Subtypes 0, 3 and 4 all open the strategy DetailActivity. It is written
                        // with its full package because a different DetailActivity is imported.
                        case 0:
                        case 3:
                        case 4:
                            Intent intent3 = new Intent(cx, com.evnenor.travel.app.activity.strategy.DetailActivity.class);
                            intent3.putExtra("id", business);
                            cx.startActivity(intent3);
                            return;
                        case 5: {
                            Intent intent5 = new Intent(cx, CostLogActivity.class);
                            intent5.putExtra("id", business);
                            cx.startActivity(intent5);
                            return;
                        }
                        case 7: {
                            Intent intent7 = new Intent(cx, CommentActivity.class);
                            intent7.putExtra("id", business);
                            cx.startActivity(intent7);
                            return;
                        }
                        // Subtype 6 opens the list screen with no id extra.
                        case 6:
                            cx.startActivity(new Intent(cx, MyListActivity.class));
                            return;
                        // Subtype 1 opens the same CommentActivity as subtype 7.
                        case 1:
                            Intent intent = new Intent(cx, CommentActivity.class);
                            intent.putExtra("id", business);
                            cx.startActivity(intent);
                            return;
                        case 2: {
                            Intent intent2 = new Intent(cx, PraiseActivity.class);
                            intent2.putExtra("id", business);
                            cx.startActivity(intent2);
                            return;
                        }
                    }
                // Types 1 and 3 return here, so they never reach the shared fallback at the end.
                if (!gotoPersonalPage) {
                    Intent intent4 = new Intent(cx, com.evnenor.travel.app.activity.message.DetailActivity.class);
                    // The notification goes as a Serializable extra. Its NotificationType members
                    // are inner classes, so serializing them also writes their enclosing
                    // Notification2.
                    intent4.putExtra("entity", this);
                    cx.startActivity(intent4);
                }
                return;
            case 4:
                // When gotoPersonalPage is false, type 4 skips straight to the break and then to
                // the detail fallback.
                if (gotoPersonalPage && subtype != null)
                    switch (subtype.value) {
                        case 1:
                            // Action value 1 opens the team DetailActivity, and any other or
                            // missing action opens InfoActivity. Subtype 2 below follows the same
                            // rule.
                            if (action != null && action.value == 1) {
                                Intent intent = new Intent(cx, DetailActivity.class);
                                intent.putExtra("id", business);
                                cx.startActivity(intent);
                            } else {
                                Intent intent = new Intent(cx, InfoActivity.class);
                                intent.putExtra("id", business);
                                cx.startActivity(intent);
                            }
                            return;
                        case 2:
                            if (action != null && action.value == 1) {
                                Intent intent = new Intent(cx, DetailActivity.class);
                                intent.putExtra("id", business);
                                cx.startActivity(intent);
                            } else {
                                Intent intent = new Intent(cx, InfoActivity.class);
                                intent.putExtra("id", business);
                                cx.startActivity(intent);
                            }
                            return;
                        // Subtype 3 opens InfoActivity whatever the action is.
                        case 3:
                            Intent intent = new Intent(cx, InfoActivity.class);
                            intent.putExtra("id", business);
                            cx.startActivity(intent);
                            return;
                        // Here business is a user id, wrapped in a NearbyUser with only userid
                        // set.
                        case 0:
                            Intent intent6 = new Intent(cx, HisInfoActivity.class);
                            NearbyUser user = new NearbyUser();
                            user.userid = business;
                            intent6.putExtra("entity", user);
                            cx.startActivity(intent6);
                            return;
                    }
                // Unhandled type-4 subtypes, and every other type such as 0 or 2, reach the
                // fallback below.
                break;
        }
        // If gotoPersonalPage is true and no case matched, no screen is started.
        if (!gotoPersonalPage) {
            Intent intent = new Intent(cx, com.evnenor.travel.app.activity.message.DetailActivity.class);
            intent.putExtra("entity", this);
            cx.startActivity(intent);
        }
    }
}
