/*
 * Photo picker screen that lets the user choose up to a given number of images from an AlbumView.
 * A slide-up list of albums (BucketView) can change which images are shown. The limit is read from
 * the "count" extra in onQueryArguments and passed to the album view in onApplyData. Separate
 * listener classes handle the title bar, the album list and the album view. They reach this
 * activity's private views and state through the static accessors. The tag on tvbucket serves as
 * the "album list open" flag that the back key and the show and hide animations share.
 */
package com.evnenor.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.album.AlbumView;
import com.evnenor.travel.widget.album.BucketView;

import unnamed.AlbumAnimationListener;
import unnamed.AlbumBrowseListener;
import unnamed.AlbumBucketSelectListener;
import unnamed.AlbumCancelListener;
import unnamed.AlbumConfirmListener;
import unnamed.AlbumToggleClickListener;
import unnamed.AlbumViewListener;

public class AlbumActivity extends BaseActivity {
   /**
    * 选择数量
    */
   private int selectCount;
   /**
    * 是否暂停过
    */
   private boolean paused;

   /**
    * 标题
    */
   @ViewInject
   private TitleBar titlebar;

   @ViewInject
   private AlbumView uvalbum;

   @ViewInject
   private TextView tvbucket;

   @ViewInject
   private View llbucketwrap;

   @ViewInject
   private View llbucket;

   @ViewInject
   private BucketView uvbucket;

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean result;
      if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
         // A non-null tag means animateBucketIn() ran without a later animateBucketOut().
         if (tvbucket.getTag() != null) {
            animateBucketOut();
         } else {
            setResult(100);
            finish();
         }

         result = true;
      } else {
         result = super.onKeyDown(keyCode, event);
      }
      return result;
   }

   /**
    * 显示相册列表
    */
   public static void showBucket(AlbumActivity activity) {
      activity.animateBucketIn();
   }

   /**
    * 隐藏相册列表
    */
   public static void hideBucket(AlbumActivity activity) {
      activity.animateBucketOut();
   }

   public static TextView getBucketText(AlbumActivity activity) {
      return activity.tvbucket;
   }

   public static View getBucketLayout(AlbumActivity activity) {
      return activity.llbucket;
   }

   public static AlbumView getAlbumView(AlbumActivity activity) {
      return activity.uvalbum;
   }

   public static TitleBar getTitleBar(AlbumActivity activity) {
      return activity.titlebar;
   }

   public static int getSelectCount(AlbumActivity activity) {
      return activity.selectCount;
   }

   @Override
   protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.activity_album);
   }

   @Override
   protected void onQueryArguments(Intent intent) {
      super.onQueryArguments(intent);
      // Defaults to selecting a single image when the caller passes no "count".
      selectCount = intent.getIntExtra("count", 1);
   }

   @Override
   protected void onApplyData() {
      super.onApplyData();
      uvalbum.setSelectMode(selectCount);
      // The title starts as "0 of selectCount", for example 0 and 9 when count is 9.
      titlebar.setTitle(getString(R.string.widget_album_multi, 0, selectCount));
   }

   @Override
   protected void onBindListener() {
      super.onBindListener();
      titlebar.setLeftClickListener(new AlbumCancelListener(this));
      titlebar.setRightClickListener(new AlbumConfirmListener(this));
      llbucket.setOnClickListener(new AlbumBrowseListener(this));
      uvbucket.setListener(new AlbumBucketSelectListener(this));
      uvalbum.setCallback(new AlbumViewListener(this));
      tvbucket.setOnClickListener(new AlbumToggleClickListener(this));
   }

   /**
    * The list container becomes visible at once while its wrapper slides in, and the tag marks the
    * list as open.
    */
   private void animateBucketIn() {
      Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_bottomin);
      llbucketwrap.startAnimation(anim);
      llbucket.setVisibility(View.VISIBLE);
      tvbucket.setTag(true);
   }

   /**
    * The tag is cleared at once, before the slide-out ends, so a second back press during the
    * animation finishes the activity. llbucket's visibility is not changed here. That is left to
    * the AlbumAnimationListener attached to the animation.
    */
   private void animateBucketOut() {
      Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_bottomout);
      anim.setAnimationListener(new AlbumAnimationListener(this));
      llbucketwrap.startAnimation(anim);
      tvbucket.setTag(null);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The album is reloaded only when resuming after a pause, not on the first resume after
      // onCreate. This picks up images added while the screen was in the background.
      if (paused) {
         paused = false;
         if (uvalbum != null) {
            uvalbum.loadAlbum();
         }
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      paused = true;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful result for request code 1 triggers compression of the selected images.
      if (requestCode == 1 && resultCode == RESULT_OK) {
         uvalbum.compressSelectedUri();
      }
   }
}
