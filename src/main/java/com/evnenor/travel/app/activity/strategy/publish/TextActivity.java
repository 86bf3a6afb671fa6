/*
 * Edits one rich-text paragraph as HTML for the publishing flow. The starting HTML comes from the
 * "text" extra and is loaded into the RichEditor in onApplyData, after the editor is styled.
 * submitText returns the editor's HTML under the same key with RESULT_OK. Formatting buttons, undo
 * and redo, speech input and a layout-change listener on the root view are each wired to a
 * separate listener class given this activity. Those classes reach the editor, speech view, icons
 * and sectionHeight through the static accessors.
 */
package com.evnenor.travel.app.activity.strategy.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.editor.RichEditor;

import unnamed.ActivityUtils;
import unnamed.DensityUtils;
import unnamed.ScreenMetrics;
import unnamed.StringUtils;
import unnamed.TextActionClick;
import unnamed.TextAlignClick;
import unnamed.TextBackClick;
import unnamed.TextBoldClick;
import unnamed.TextColorClick;
import unnamed.TextDoneClick;
import unnamed.TextItalicClick;
import unnamed.TextLayoutListener;
import unnamed.TextPlusClick;
import unnamed.TextRedoClick;
import unnamed.TextSpeechCallback;
import unnamed.TextUnderlineClick;
import unnamed.TextUndoClick;

public class TextActivity extends BaseActivity {

    @ViewInject
    private TitleBar     titlebar;

    @ViewInject
    private View         root;

    @ViewInject
    private ImageView    imgundo;

    @ViewInject
    private ImageView    imgredo;

    @ViewInject
    private ImageView    imgb;

    @ViewInject
    private ImageView    imgu;

    @ViewInject
    private ImageView    imgi;

    @ViewInject
    private ImageView    imgcolor;

    @ViewInject
    private ImageView    imgalign;

    @ViewInject
    private ImageView    imgplus;

    @ViewInject
    private ImageView    imgminus;

    @ViewInject
    private RecognizeView uvspeech;

    @ViewInject
    private RichEditor   tvcontent;

    @ViewInject
    private TextView     tvlength;

    private String       textContent;
    private int          sectionHeight;

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // A third of the screen height in pixels, for example 640 on a 1920-pixel-high screen. It
        // is exposed only through getSectionHeight.
        sectionHeight = ScreenMetrics.getInstance().getScreenHeight() / 3;

        // editor
        tvcontent.setEditorFontSize(16);
        tvcontent.setEditorFontColor(getResources().getColor(R.color.widget_mtextview_fg));
        // Six density-independent pixels converted to pixels for the current screen, used as equal
        // padding on all four sides.
        int margin = DensityUtils.dpToPx(this, 6);
        tvcontent.setPadding(margin, margin, margin, margin);
        tvcontent.setPlaceholder(getString(R.string.strategy_paragraph_text_hint2));
        // Applied after the styling calls. A missing extra passes null to setHtml.
        tvcontent.setHtml(textContent);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        root.addOnLayoutChangeListener(new TextLayoutListener(this));

        titlebar.setLeftClickListener(new TextBackClick(this));
        titlebar.setRightClickListener(new TextDoneClick(this));

        imgundo.setOnClickListener(new TextUndoClick(this));
        imgredo.setOnClickListener(new TextRedoClick(this));

        imgb.setOnClickListener(new TextBoldClick(this));
        imgu.setOnClickListener(new TextUnderlineClick(this));
        imgi.setOnClickListener(new TextItalicClick(this));

        imgplus.setOnClickListener(new TextPlusClick(this));
        // The minus icon is wired to TextActionClick, not to a minus-specific listener as the plus
        // icon is.
        imgminus.setOnClickListener(new TextActionClick(this));

        imgalign.setOnClickListener(new TextAlignClick(this));
        imgcolor.setOnClickListener(new TextColorClick(this));

        uvspeech.setKeywordListener(new TextSpeechCallback(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        textContent = intent.getStringExtra("text");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_text);
    }

    private void submitText() {
        String text = tvcontent.getHtml();
        // An empty editor keeps the screen open: the placeholder hint is repeated as a toast and
        // the soft keyboard opens on the editor.
        if (StringUtils.isEmpty(text)) {
            showToastMessage(getString(R.string.strategy_paragraph_text_hint2));
            ActivityUtils.showSoftInput(this, tvcontent);
            tvcontent.requestFocus();
        } else {
            Intent intent = new Intent();
            intent.putExtra("text", text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Accessors for the listener classes outside this package.
    public static int getSectionHeight(TextActivity activity) {
        return activity.sectionHeight;
    }

    public static RecognizeView getSpeechView(TextActivity activity) {
        return activity.uvspeech;
    }

    public static RichEditor getEditor(TextActivity activity) {
        return activity.tvcontent;
    }

    public static void callSubmitText(TextActivity activity) {
        activity.submitText();
    }

    public static ImageView getImgalign(TextActivity activity) {
        return activity.imgalign;
    }

    public static ImageView getImgcolor(TextActivity activity) {
        return activity.imgcolor;
    }
}
