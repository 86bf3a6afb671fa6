package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * The team behind a team-navigation invite: opens the team's live map so the member can join.
 */
public class DetailTeamOpenCallback extends PageCallback<Team> {
    final DetailActivity activity;

    public DetailTeamOpenCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Team> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.get_data_err);
        }
    }

    @Override
    public void onFinish(Request<Team> request) {
        activity.gotoSuccessful();
        ParsableResult<Team> result = request.getParser();
        Team team = request.getParsedResult();
        if (result.isSuccess() && team != null) {
            Intent intent = new Intent(activity, com.evnenor.travel.app.activity.team.DetailActivity.class);
            intent.putExtra("entity", team);
            activity.startActivity(intent);
        } else {
            String msg = result.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.get_data_err) : msg);
        }
    }
}
