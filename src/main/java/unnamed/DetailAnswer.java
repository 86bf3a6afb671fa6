package unnamed;

import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Sends the answer to a team message. Subtype 0 is someone's application that the captain answers
 * (applyhandle); subtype 1 is an invitation that the invitee answers (invitehandle).
 */
final class DetailAnswer {
    private DetailAnswer() {
    }

    static void send(DetailActivity activity, Notification2.InviteAnswer answer, String reason) {
        Notification2 message = DetailActivity.getEntity(activity);
        if (message.subtype != null && message.subtype.value == 0) {
            DetailActivity.accept(activity, answer, reason);
        } else {
            DetailActivity.refuse(activity, answer, reason);
        }
    }
}
