/*
 * Chooses the row-tap action from the contact's relation. notregist dials the contact, norelation
 * and followedbyhe add a follow, and followhe and eachother remove it. A null contact or any other
 * relation value does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.telebook.ListView;

public class TelebookListCallback implements  ListView.ListViewItemListener{

    final ListView listView;

    public TelebookListCallback(ListView view){
        listView = view;
    }

    @Override
    public void onItemClick(View view, Friend contact) {
        if(contact != null){
            if(contact.relation == UserRelation.notregist.getValue()){
                listView.dialContact(contact);
            }
            else if(contact.relation == UserRelation.norelation.getValue()
                    || contact.relation == UserRelation.followedbyhe.getValue()){
                // TelebookAddFollowCallback and TelebookRemoveFollowCallback move the relation
                // between exactly these pairs, so repeated taps alternate.
                listView.addFollow(contact);
            }
            else if(contact.relation == UserRelation.followhe.getValue()
                    || contact.relation == UserRelation.eachother.getValue()){
                listView.removeFollow(contact);
            }
        }
    }
}
