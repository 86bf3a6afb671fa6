/*
 * Receives code 1 from PhotoUriResolveRunnable with the resolved photo Uri, closes the progress
 * dialog, and returns the Uri to the chooser activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.activity.PhotoChooserActivity;

public class PhotoChooserHandler extends Handler {
    final PhotoChooserActivity activity;
    public PhotoChooserHandler(PhotoChooserActivity a) {
        activity = a;
    }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                // The dialog may be null, so it is dismissed only when it exists.
                if(activity.progressDialog != null) activity.progressDialog.dismiss();
                Uri uri = (Uri)msg.obj;
                Intent data = new Intent();
                // The result carries the Uri in the "data" extra.
                data.putExtra("data", uri);
                activity.finishWithResult(data);
                break;
        }
    }
}
