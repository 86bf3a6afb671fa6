/*
 * Shows a journal's title block: cover image, title text and background music label, each
 * refreshed by its own method and all three redrawn in onApplyData. Taps on the cover button,
 * title and music label launch the album, title and music screens, each for a result with its own
 * request code.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class PublishTitleView extends MRelativeLayout<Journal> {
    @ViewInject
    private MThumbImageView imgcover;
    @ViewInject
    private Button btncover;
    @ViewInject
    private TextView tvtitle;
    @ViewInject
    private TextView tvbgmusic;

    public PublishTitleView(Context context) {
        super(context);
    }

    public void refreshCover() {
        imgcover.setImageUrl(data.getCover());
        // An empty cover URL labels the button for adding; any other value labels it for editing.
        if (StringUtils.isEmpty(data.getCover())) {
            btncover.setText(R.string.strategy_cover_add);
        } else {
            btncover.setText(R.string.strategy_cover_edit);
        }
    }

    public void refreshTitle() {
        if (StringUtils.isEmpty(data.title)) {
            tvtitle.setText(R.string.strategy_title_hint);
        } else {
            tvtitle.setText(data.title);
        }
    }

    public void refreshBgMusic() {
        // Replaces a missing music entry with an empty one, changing the journal itself, so the
        // music click listener afterwards passes a non-null entry.
        if (data.bgmusic == null) {
            data.bgmusic = BgMusic.newEmptyBgMusic();
        }

        // An entry with an empty id shows the add prompt instead of a name.
        if (StringUtils.isEmpty(data.bgmusic.id)) {
            tvbgmusic.setText(R.string.strategy_bgmusic_add);
        } else {
            tvbgmusic.setText(data.bgmusic.name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_publish_title;
    }

    @Override
    protected void onApplyData() {
        refreshCover();
        refreshTitle();
        refreshBgMusic();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        btncover.setOnClickListener(new CoverClickListener(this));
        tvtitle.setOnClickListener(new TitleClickListener(this));
        tvbgmusic.setOnClickListener(new BgMusicClickListener(this));
    }
}
