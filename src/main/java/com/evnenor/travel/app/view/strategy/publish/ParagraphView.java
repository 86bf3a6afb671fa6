/*
 * One editable paragraph in the journal editor. It shows a tip, a picture thumbnail, a video
 * marker, the text and a location, plus delete, move-up and move-down buttons and an embedded
 * AddView for inserting content. onApplyData picks the tip and media display from data.type,
 * collapses the embedded AddView and refreshes the location line. Each control gets its own event
 * class, which reaches data, state, the listener and updateLocation through the static accessors.
 */
package com.evnenor.travel.app.view.strategy.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.Journal;
import unnamed.ParagraphAddEvent;
import unnamed.ParagraphDelEvent;
import unnamed.ParagraphDelLocationEvent;
import unnamed.ParagraphDownEvent;
import unnamed.ParagraphEditEvent;
import unnamed.ParagraphLocationEvent;
import unnamed.ParagraphPictureEvent;
import unnamed.ParagraphUpEvent;
import unnamed.ParagraphVideoEvent;

public class ParagraphView extends MLinearLayout<Journal.Paragraph> {
    public ParagraphView(Context context) {
        super(context);
    }

    public ParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the listener classes.
    public static ParagraphViewListener viewListenerOf(ParagraphView view) {
        return view.listener;
    }

    public static Object dataForDelete(ParagraphView view) {
        return view.data;
    }

    public static Object dataForMoveUp(ParagraphView view) {
        return view.data;
    }

    public static Object dataForMoveDown(ParagraphView view) {
        return view.data;
    }

    public static Object dataForPictureClick(ParagraphView view) {
        return view.data;
    }

    public static Object dataForVideoClick(ParagraphView view) {
        return view.data;
    }

    public static Object dataForTextClick(ParagraphView view) {
        return view.data;
    }

    public static Object dataForLocationClick(ParagraphView view) {
        return view.data;
    }

    public static Object dataForClearLocation(ParagraphView view) {
        return view.data;
    }

    /**
     * Lets an event class rerun updateLocation, so the label and clear button follow the current
     * data.
     */
    public static void updateLocationFor(ParagraphView view) {
        view.updateLocation();
    }

    /**
     * All three return the same inherited state value as the insert position.
     */
    public static int positionForNewText(ParagraphView view) {
        return view.state;
    }

    public static int positionForNewPicture(ParagraphView view) {
        return view.state;
    }

    public static int positionForNewVideo(ParagraphView view) {
        return view.state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_publish_paragraph;
    }

    @Override
    protected void onApplyData() {
        // picture
        if (data.type == 0) {
            tvtip.setText(R.string.strategy_paragraph_tip_addpic);
            imgpic.setImageUrl("");
            imgvideo.setVisibility(GONE);
        } else if (data.type == 1) {
            tvtip.setText(R.string.strategy_paragraph_tip_editpic);
            imgpic.setImageUrl(data.getPicture());
            imgvideo.setVisibility(GONE);
        } else if (data.type == 2) {
            tvtip.setText(R.string.strategy_paragraph_tip_editvideo);
            imgpic.setImageUrl(data.getPicture());
            imgvideo.setVisibility(VISIBLE);
        }
        // text
        tvtext.setText(data.getText());
        // add paragraph
        uvaddparagraph.onResult(false);
        // location
        updateLocation();
    }

    @ViewInject
    private ImageView imgdel;
    @ViewInject
    private ImageView imgup;
    @ViewInject
    private ImageView imgdown;
    @ViewInject
    private TextView tvtip;
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private ImageView imgvideo;
    @ViewInject
    private ImageView imgdellocation;
    @ViewInject
    private TextView tvtext;
    @ViewInject
    private TextView tvlocation;
    @ViewInject
    private View rlcontent;
    @ViewInject
    private AddView uvaddparagraph;

    private void updateLocation() {

        // The clear button is made INVISIBLE rather than GONE, so its space stays reserved and the
        // row does not shift when a location is added or removed.
        if (!data.isLocationEmpty()) {
            tvlocation.setText(data.addr);
            imgdellocation.setVisibility(VISIBLE);
        } else {
            tvlocation.setText("");
            imgdellocation.setVisibility(INVISIBLE);
        }
    }

    /**
     * Extends the add-menu callbacks so one listener can take both paragraph actions and
     * insert-menu events.
     */
    public interface ParagraphViewListener extends AddView.AddViewListener {
        void onMoveUp(View source, Journal.Paragraph data);

        void onMoveDown(View source, Journal.Paragraph data);

        void onDelete(View source, Journal.Paragraph data);

        void onEdit(View source, Journal.Paragraph data);
        void onPictureClick(View source, Journal.Paragraph data);

        void onVideoClick(View source, Journal.Paragraph data);

        void onLocationClick(View source, Journal.Paragraph data);
    }

    /**
     * Null until setListener is called; viewListenerOf returns it as it is.
     */
    private ParagraphViewListener listener;

    public void setListener(ParagraphViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Stacks the inflated children from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        imgdel.setOnClickListener(new ParagraphDelEvent(this));
        imgup.setOnClickListener(new ParagraphUpEvent(this));
        imgdown.setOnClickListener(new ParagraphDownEvent(this));
        imgpic.setOnClickListener(new ParagraphPictureEvent(this));
        imgvideo.setOnClickListener(new ParagraphVideoEvent(this));
        tvtext.setOnClickListener(new ParagraphEditEvent(this));
        tvlocation.setOnClickListener(new ParagraphLocationEvent(this));
        imgdellocation.setOnClickListener(new ParagraphDelLocationEvent(this));
        // The embedded AddView gets a menu listener, not a click listener, so its item, open and
        // close callbacks go to ParagraphAddEvent.
        uvaddparagraph.setListener(new ParagraphAddEvent(this));
    }
}
