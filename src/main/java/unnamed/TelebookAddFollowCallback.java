/*
 * Completes a follow request made from a contact row. On success it advances the contact's
 * relation, refreshes the list and sends local broadcasts; on failure it shows a toast.
 * gotoSuccessful runs first in every outcome.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.telebook.ListView;

public class TelebookAddFollowCallback extends PageCallback<Void> {

    final ListView listView;
    final Friend contact;

    public TelebookAddFollowCallback(ListView view, Friend cont){
        listView = view;
        contact = cont;
    }

    @Override
    public void onError(Request<Void> request) {
        listView.gotoSuccessful();
        // Result code -2 skips the error toast.
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        listView.gotoSuccessful();
        ParsableResult<Void> parser = request.getParser();
        String msg = parser.getMessage();
        if(parser.isSuccess()){
            // norelation becomes followhe and followedbyhe becomes eachother; any other relation
            // is left unchanged.
            if (contact.relation == UserRelation.norelation.getValue()) {
                contact.relation = UserRelation.followhe.getValue();
            } else if (contact.relation == UserRelation.followedbyhe.getValue()) {
                contact.relation = UserRelation.eachother.getValue();
            }
            // Redraws the list after the relation change.
            listView.notifyDataSetChanged();

            Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
            // The updated contact is converted to a NearbyUser for the broadcast payload. A second
            // broadcast with a separate action follows.
            intent.putExtra("entity", NearbyUser.copyFromContactEntity(contact));
            Application.getInstance().sendLocalBroadcast(intent);
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
        }else{
            // A non-empty server message is shown; otherwise the add-follow error string is used.
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? listView.getResources().getString(R.string.userrelation_addfollow_error) : msg);
        }
    }
}
