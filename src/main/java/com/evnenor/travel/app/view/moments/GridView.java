/*
 * Edits a moment's paragraphs as a four-column grid of pictures and videos. While fewer than nine
 * entries are present, a trailing empty paragraph serves as the add slot. Taps go through one
 * GridViewActionListener, which can mark a paragraph as being edited with setEditingItem. The host
 * must forward results to onActivityResult, which then adds, replaces or removes paragraphs
 * according to the request code. Every setData and notifyDataSetChanged writes the current moment
 * to the saved draft.
 */
package com.evnenor.travel.app.view.moments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.widget.adapterview.MGridView;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.GridViewActionListener;
import unnamed.Journal;
import unnamed.ResultCallback;
import unnamed.VideoInfo;

/**
 * Package : com.evnenor.travel.app.view.moments
 *
 */
public class GridView extends MGridView<Journal.Paragraph>
{
    /**
     * The journal being edited. setMoment hands its paragraphs list to setData, and setData
     * changes that list in place, so the add slot ends up inside the journal's own list.
     */
    private Journal moment;

    /**
     * Paragraph chosen for replacement or removal. It is set through setEditingItem and cleared
     * once a result has been applied to it.
     */
    private Journal.Paragraph editingItem;

    private GridView.OnGridActionListener itemListener = new GridViewActionListener(this);

    // ///////////////////////////////////////////////

    public GridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // starts the activity through the hosting Activity context
    private void launchForResult(Intent intent, int requestCode)
    {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Result of picking pictures: either a single uri from getData or a list of paths
            // under the "albums" extra.
            case 2013:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null)
                    {
                        paths.add(data.getData().toString());
                    }
                    else if (data.hasExtra("albums"))
                    {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null)
                        {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0)
                    {
                        ArrayList<Journal.Paragraph> paragraphs = getData();
                        // Drops the last entry, taken as the add slot, before appending. setData
                        // puts a new slot back afterwards if there is room.
                        paragraphs.remove(paragraphs.size() - 1);

                        // Paths are appended from last to first, so picking [a, b] ends the list
                        // with b, a.
                        for (int i = paths.size() - 1; i >= 0; i--)
                        {
                            Journal.Paragraph paragraph = new Journal.Paragraph();
                            paragraph.type = 1;
                            paragraph.local = paths.get(i);

                            paragraphs.add(paragraph);
                        }

                        setData(paragraphs);
                    }
                }

                break;
            }

            // Result of editing one existing paragraph. RESULT_OK with a uri swaps in the new
            // picture, while result code 100 removes that paragraph from the grid.
            case 2014:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    Uri uri = data.getData();

                    if (uri != null && editingItem != null)
                    {
                        editingItem.local = uri.toString();
                        editingItem.type = 1;
                        editingItem = null;
                        // Changing fields in place only needs a redraw, and the draft is saved
                        // through the notifyDataSetChanged override.
                        notifyDataSetChanged();
                    }

                }
                else if (resultCode == 100)
                {
                    if (editingItem != null)
                    {
                        ArrayList<Journal.Paragraph> paragraphs = getData();
                        paragraphs.remove(editingItem);
                        setData(paragraphs);

                        editingItem = null;
                    }
                }

                break;
            }

            // A chosen video is not added directly. It is passed on to VideoCropActivity, and that
            // result arrives here as request 2016.
            case 2015:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    VideoInfo video = (VideoInfo)data.getSerializableExtra("entity");
                    if (video != null)
                    {
                        // crop
                        Intent intent = new Intent(mContext, VideoCropActivity.class);
                        intent.putExtra("entity", video);
                        launchForResult(intent, 2016);
                    }
                }
                break;
            }

            // Cropped video: it updates the paragraph being edited if there is one, and otherwise
            // replaces the add slot with a new type 2 paragraph.
            case 2016:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    VideoInfo video = (VideoInfo)data.getSerializableExtra("entity");
                    if (video != null)
                    {
                        if (editingItem != null)
                        {
                            editingItem.local = video.path;
                            editingItem.picture = video.thumb;
                            // The duration is divided by 1000 and rounded up, so 2500 becomes 3
                            // and 3000 stays 3.
                            editingItem.duration = (int)Math.ceil(video.duration / 1000.0f);
                            editingItem = null;
                            notifyDataSetChanged();
                        }
                        else
                        {
                            Journal.Paragraph paragraph = new Journal.Paragraph();
                            paragraph.type = 2;
                            paragraph.local = video.path;
                            paragraph.picture = video.thumb;
                            paragraph.duration = (int)Math.ceil(video.duration / 1000.0f);

                            ArrayList<Journal.Paragraph> paragraphs = getData();
                            paragraphs.remove(paragraphs.size() - 1);
                            paragraphs.add(paragraph);
                            setData(paragraphs);
                        }
                    }
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measuring with a very large AT_MOST height lets the grid size itself to fit all of its
        // rows instead of scrolling inside a fixed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    // ///////////////////////////////////////////////

    public interface OnGridActionListener
    {
        void onItemClick(View item, Journal.Paragraph paragraph);

        void onItemLongClick(View item, Journal.Paragraph paragraph);

        void onDeleteClick(View item, Journal.Paragraph paragraph);

        void onAddPicture(View item);

        void onAddVideo(View item);
    }

    @Override
    protected int getListViewType2()
    {
        return 0;
    }

    @Override
    public boolean hasFooter()
    {
        return false;
    }

    @Override
    protected void initView()
    {
        super.initView();

        int hspacing = (int)getResources().getDimension(R.dimen.moments_addpic_h_spacing);
        int vspacing = (int)getResources().getDimension(R.dimen.moments_addpic_v_spacing);

        // Four columns whose width stretches to fill the row, separated by the dimension-based
        // spacings.
        setNumColumns(4);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setHorizontalSpacing(hspacing);
        setVerticalSpacing(vspacing);
        setSelector(R.drawable.moments_addpic_selector);
    }

    @Override
    public void setData(ArrayList<Journal.Paragraph> data)
    {
        // With fewer than nine entries, an empty Paragraph is appended as the add slot unless the
        // last entry already has type 0. For example, 3 pictures become 4 entries, an empty list
        // becomes just the slot, and 9 entries get no slot. A null list is passed on unchanged.
        if (data != null && data.size() < 9)
        {
            boolean isLast = data.size() > 0 && data.get(data.size() - 1).type == 0;
            if (!isLast)
            {
                data.add(new Journal.Paragraph());
            }
        }

        // After the grid takes the data, the moment is saved as a draft so each edit persists.
        super.setData(data);

        // update
        AppPrefs.saveMomentsDraft(moment);
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();

        // Edits made in onActivityResult that only change fields call this method rather than
        // setData, so the draft is saved here as well.
        AppPrefs.saveMomentsDraft(moment);
    }

    @Override
    protected ResultCallback<Journal.Paragraph> createItem(int idx, Journal.Paragraph item, int type)
    {
        GridItem v = new GridItem(mContext);
        // Every cell shares the single GridViewActionListener.
        v.setListener(itemListener);
        return v;
    }

    public static void setEditingItem(GridView view, Journal.Paragraph paragraph)
    {
        view.editingItem = paragraph;
    }

    public void setMoment(Journal moment)
    {
        // The moment is stored before setData runs, so the draft save inside setData writes this
        // moment.
        this.moment = moment;
        this.setData(this.moment.paragraphs);
    }
}
