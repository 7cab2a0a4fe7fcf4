/*
 * Binds a flat list of group headers and four-file rows into a RecyclerView, one view type per
 * kind of row. Type 1 draws a header with the file count, a day text and a group checkbox. Type 11
 * draws a grid row of up to four thumbnails with size labels, and type 12 draws up to four list
 * entries with icon, name, time and size. Each slot reads one index of the row's getFourItem()
 * list, and a slot whose index is missing or fails to bind is hidden. The two setters store fields
 * that convert reads on every bind.
 */
package com.dranemex.module.clean.wxclean;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.app.config.CleanBuildConfig;
import com.dranemex.module.clean.common.entity.CleanWxFourItemInfo;
import com.dranemex.module.clean.common.entity.CleanWxHeadInfo;
import com.dranemex.module.clean.common.utils.FileDeleter;
import com.dranemex.module.clean.common.utils.TextAutoSizer;
import com.dranemex.module.clean.wxclean.model.WxCleanEditMode;
import com.dranemex.module.clean.wxclean.model.WxCleanFileItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CleanWxpicListExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Text placed before the total count in every header title.
     */
    private final String headerPrefix;
    /**
     * Base thumbnail size, converted from 95dp to pixels once in the constructor; images are
     * requested at a third of it.
     */
    private final int thumbSize;
    private final Context context;
    /**
     * Read on every grid bind: true shows the video badge on all four thumbnails of a row.
     */
    private boolean showVideoImage;
    /**
     * Null is treated as not editing: slot checkboxes are hidden and the header checkbox is
     * disabled.
     */
    private WxCleanEditMode editState;

    /**
     * With stable ids switched on, an item's id is its adapter position, so the id names a slot in
     * the list rather than a particular file and moves when earlier items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Registers the three view types with their layouts before any bind. It also lists every view
     * whose clicks go to the library's child-click listener: the header checkbox and, for each of
     * the four slots, the grid checkbox, the slot container and the list checkbox.
     */
    public CleanWxpicListExpandableItemAdapter(Context context, List<MultiItemEntity> data, String headerPre) {
        super(data);
        addItemType(1, R.layout.item_wx_list_head);
        addItemType(11, R.layout.item_clean_wx_item_pic);
        addItemType(12, R.layout.item_clean_wx_item_list);
        this.context = context;
        headerPrefix = headerPre;
        setHasStableIds(true);
        // Example: if dip2px scales by a density of 3.0, this is 285 px and thumbnails load at 285
        // / 3 = 95 px; a 100 px size would give 33 px through integer division.
        thumbSize = DisplayUtil.dip2px(context, 95.0F);
        addChildClickViewIds(R.id.cb_big_app_header_check, R.id.cb_item_check_1, R.id.rl_all_1, R.id.cb_app_check_1
                , R.id.cb_item_check_2, R.id.rl_all_2, R.id.cb_app_check_2
                , R.id.cb_item_check_3, R.id.rl_all_3, R.id.cb_app_check_3
                , R.id.cb_item_check_4, R.id.rl_all_4, R.id.cb_app_check_4
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // View types other than 1, 11 and 12 bind nothing. Holders are recycled, so each branch
        // sets every slot's visibility and state on each bind rather than relying on layout
        // defaults.
        switch (helper.getItemViewType()) {
            case 1:
                // 最上面一组
                if (helper.getLayoutPosition() == 0) {
                    // Only the row at layout position 0 hides both separator views; later headers
                    // show them again, which also restores them on a holder recycled from position
                    // 0.
                    helper.setGone(R.id.v_hint_white, true).setGone(R.id.v_hint_gay, true);
                } else {
                    helper.setGone(R.id.v_hint_white, false).setGone(R.id.v_hint_gay, false);
                }
                // Another entity type that reports view type 1 skips the checkbox and text
                // binding.
                if (item instanceof CleanWxHeadInfo) {
                    CleanWxHeadInfo headInfo = (CleanWxHeadInfo) item;
                    int cbBigAppHeaderCheck = R.id.cb_big_app_header_check;
                    helper.getView(cbBigAppHeaderCheck).setSelected(headInfo.isChecked());
                    // The group checkbox mirrors the header's checked flag through the selected
                    // state but only accepts touches in edit mode.
                    helper.getView(cbBigAppHeaderCheck).setEnabled(editState != null && editState.isEditing());
                    // Example: a prefix "Photos " and a total of 12 give "Photos 12" followed by
                    // the unit string resource.
                    helper.setText(R.id.tv_big_header_name, headerPrefix + headInfo.getTotalNum() + AppUtils.getString(R.string.unit_item))
                            .setText(R.id.tv_big_header_days, headInfo.getStringDay());
                }
                break;
            case 11:
                // Each of the four slot blocks reads one index of getFourItem(). A list shorter
                // than four throws IndexOutOfBoundsException for the missing indices, and the
                // catch hides that slot. Example: a group of six files gives a second row of two,
                // so slots 3 and 4 of that row are hidden.
                if (item instanceof CleanWxFourItemInfo) {
                    CleanWxFourItemInfo cleanWxFourItemInfo = (CleanWxFourItemInfo) item;


                    // 第一个
                    try {
                        // The checkbox toggle for all four slots runs before get(0), so it still
                        // applies when the row's list is empty.
                        if (editState != null && editState.isEditing()) {
                            helper.setGone(R.id.cb_item_check_1, false).setGone(R.id.cb_item_check_2, false)
                                    .setGone(R.id.cb_item_check_3, false).setGone(R.id.cb_item_check_4, false);
                        } else {
                            helper.setGone(R.id.cb_item_check_1, true).setGone(R.id.cb_item_check_2, true)
                                    .setGone(R.id.cb_item_check_3, true).setGone(R.id.cb_item_check_4, true);
                        }
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(0);
                        // Set visible again at the start of the block because a recycled holder
                        // may have hidden this slot for a shorter row.
                        helper.setVisible(R.id.rl_all_1, true);

                        // Shows the background view behind the size label and writes the formatted
                        // size into it; the same string is formatted again below for measuring.
                        final TextView textView = helper.setGone(R.id.v_item_video_bg_1, false).setText(R.id.tv_wx_video_text_1,
                                AppUtils.formetFileSize(wxCleanFileItem.getSize(), false)).getView(R.id.tv_wx_video_text_1);
                        final String sizeText = AppUtils.formetFileSize(wxCleanFileItem.getSize(), false);
                        // The label's width is known only after layout, so the check waits for a
                        // global layout pass. The listener removes itself on its first call, so it
                        // runs once per bind. If the text measures at least the width inside the
                        // padding, TextAutoSizer resizes it. Example: text 70 px wide in an 80 px
                        // view with 8 px padding on each side leaves 64 px, which triggers the
                        // resize.
                        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Paint textPaint = textView.getPaint();
                                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int vis = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                                if (textPaint.measureText(sizeText) >= vis) {
                                    TextAutoSizer.autoSize(textView, 14, false);
                                }
                            }
                        });
                        helper.setVisible(R.id.iv_wx_video_image_1, showVideoImage);
                        // The slot checkbox uses the selected state, and the overlay
                        // iv_photo_checked_1 follows the same checked flag.
                        helper.getView(R.id.cb_item_check_1).setSelected(wxCleanFileItem.isChecked());
                        helper.setVisible(R.id.iv_photo_checked_1, wxCleanFileItem.isChecked());
                        ImageView imageView = helper.getView(R.id.iv_photo_mouth_1);


                        if (AndroidDataUtil.isPathSAF_Uri(wxCleanFileItem.getFile().getAbsolutePath())) {
                            loadSafImage(imageView, wxCleanFileItem, context);
                        } else {
                            loadImage(imageView,"file://" + wxCleanFileItem.getFile().getAbsolutePath(),context);
                        }

                        // Debug builds only: a long press toasts the file's absolute path, and
                        // returning false leaves the long press unconsumed.
                        if (CleanBuildConfig.isDebug) {
                            helper.getView(R.id.rl_all_1).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ToastUtils.showShort(wxCleanFileItem.getFile().getAbsolutePath(), 1);
                                    return false;
                                }
                            });
                        }
                    } catch (Exception e) {
                        // setVisible(false) makes the slot invisible rather than gone, so the
                        // empty cell keeps its space and the remaining thumbnails stay in their
                        // grid columns.
                        helper.setVisible(R.id.rl_all_1, false);
                    }

                    // 第二个
                    try {
                        // Same binding as the first slot, for index 1; the edit-mode checkbox
                        // toggle is done only in the first block.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(1);
                        helper.setVisible(R.id.rl_all_2, true);
                        final TextView textView1 = helper.setGone(R.id.v_item_video_bg_2, false).setText(R.id.tv_wx_video_text_2,
                                AppUtils.formetFileSize(wxCleanFileItem.getSize(), false)).getView(R.id.tv_wx_video_text_2);
                        // Formatted separately so the layout listener measures exactly the text
                        // that was set.
                        final String sizeText1 = AppUtils.formetFileSize(wxCleanFileItem.getSize(), false);
                        textView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Paint textPaint = textView1.getPaint();
                                textView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int vis = textView1.getWidth() - textView1.getPaddingLeft() - textView1.getPaddingRight();
                                if (textPaint.measureText(sizeText1) >= vis) {
                                    TextAutoSizer.autoSize(textView1, 14, false);
                                }
                            }
                        });

                        helper.setVisible(R.id.iv_wx_video_image_2, showVideoImage);
                        ImageView imageView = helper.getView(R.id.iv_photo_mouth_2);
                        if (AndroidDataUtil.isPathSAF_Uri(wxCleanFileItem.getFile().getAbsolutePath())) {
                            loadSafImage(imageView, wxCleanFileItem, context);
                        } else {
                            loadImage(imageView,"file://" + wxCleanFileItem.getFile().getAbsolutePath(),context);
                        }
                        if (CleanBuildConfig.isDebug) {
                            helper.getView(R.id.rl_all_2).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ToastUtils.showShort(wxCleanFileItem.getFile().getAbsolutePath(), 1);
                                    return false;
                                }
                            });
                        }

                        helper.getView(R.id.cb_item_check_2).setSelected(wxCleanFileItem.isChecked());
                        helper.setVisible(R.id.iv_photo_checked_2, wxCleanFileItem.isChecked());

                    } catch (Exception e) {
                        helper.setVisible(R.id.rl_all_2, false);
                    }

                    // 第三个
                    try {
                        // Same binding as the first slot, for index 2.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(2);
                        helper.setVisible(R.id.rl_all_3, true);
                        final TextView textView2 = helper.setGone(R.id.v_item_video_bg_3, false).setText(R.id.tv_wx_video_text_3,
                                AppUtils.formetFileSize(wxCleanFileItem.getSize(), false)).getView(R.id.tv_wx_video_text_3);
                        final String sizeText2 = AppUtils.formetFileSize(wxCleanFileItem.getSize(), false);
                        textView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Paint textPaint = textView2.getPaint();
                                textView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int vis = textView2.getWidth() - textView2.getPaddingLeft() - textView2.getPaddingRight();
                                if (textPaint.measureText(sizeText2) >= vis) {
                                    TextAutoSizer.autoSize(textView2, 14, false);
                                }

                            }
                        });

                        helper.setVisible(R.id.iv_wx_video_image_3, showVideoImage);
                        ImageView imageView = helper.getView(R.id.iv_photo_mouth_3);

                        if (AndroidDataUtil.isPathSAF_Uri(wxCleanFileItem.getFile().getAbsolutePath())) {
                            loadSafImage(imageView, wxCleanFileItem, context);
                        } else {
                            loadImage(imageView,"file://" + wxCleanFileItem.getFile().getAbsolutePath(),context);
                        }


                        if (CleanBuildConfig.isDebug) {
                            helper.getView(R.id.rl_all_3).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ToastUtils.showShort(wxCleanFileItem.getFile().getAbsolutePath(), 1);
                                    return false;
                                }
                            });
                        }
                        helper.getView(R.id.cb_item_check_3).setSelected(wxCleanFileItem.isChecked());
                        helper.setVisible(R.id.iv_photo_checked_3, wxCleanFileItem.isChecked());

                    } catch (Exception e) {
                        helper.setVisible(R.id.rl_all_3, false);
                    }


                    // 第四个
                    try {
                        // Same binding as the first slot, for index 3.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(3);
                        helper.setVisible(R.id.rl_all_4, true);
                        final TextView textView3 = helper.setGone(R.id.v_item_video_bg_4, false).setText(R.id.tv_wx_video_text_4,
                                AppUtils.formetFileSize(wxCleanFileItem.getSize(), false)).getView(R.id.tv_wx_video_text_4);
                        final String sizeText3 = AppUtils.formetFileSize(wxCleanFileItem.getSize(), false);

                        textView3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Paint textPaint = textView3.getPaint();
                                textView3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int vis = textView3.getWidth() - textView3.getPaddingLeft() - textView3.getPaddingRight();
                                if (textPaint.measureText(sizeText3) >= vis) {
                                    TextAutoSizer.autoSize(textView3, 14, false);
                                }
                            }
                        });

                        helper.setVisible(R.id.iv_wx_video_image_4, showVideoImage);
                        ImageView imageView = helper.getView(R.id.iv_photo_mouth_4);

                        if (AndroidDataUtil.isPathSAF_Uri(wxCleanFileItem.getFile().getAbsolutePath())) {
                            loadSafImage(imageView, wxCleanFileItem, context);
                        } else {
                            loadImage(imageView,"file://" + wxCleanFileItem.getFile().getAbsolutePath(),context);
                        }

                        if (CleanBuildConfig.isDebug) {
                            helper.getView(R.id.rl_all_4).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ToastUtils.showShort(wxCleanFileItem.getFile().getAbsolutePath(), 1);
                                    return false;
                                }
                            });
                        }

                        helper.getView(R.id.cb_item_check_4).setSelected(wxCleanFileItem.isChecked());
                        helper.setVisible(R.id.iv_photo_checked_4, wxCleanFileItem.isChecked());
                    } catch (Exception e) {
                        helper.setVisible(R.id.rl_all_4, false);
                    }
                }
                break;
            case 12:

                if (item instanceof CleanWxFourItemInfo) {
                    // List rows hide missing slots with setGone, so a short row collapses instead
                    // of keeping empty space as the grid does.
                    CleanWxFourItemInfo cleanWxFourItemInfo = (CleanWxFourItemInfo) item;
                    // 第一个
                    try {
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(0);
                        // type 8 shows the audio icon
                        if (wxCleanFileItem.getType() == 8) {
                            // The icon view is always shown and the extension label always hidden.
                            // Type 8 gets the fixed audio drawable; every other type gets an icon
                            // that FileDeleter.loadFileIcon picks from the file.
                            helper.setGone(R.id.iv_trash_appicon_1, false).setGone(R.id.tv_file_extension_1, true)
                                    .setImageResource(R.id.iv_trash_appicon_1, R.drawable.clean_wechat_audio_icon);
                        } else {
                            helper.setGone(R.id.iv_trash_appicon_1, false).setGone(R.id.tv_file_extension_1, true);
                            FileDeleter.loadFileIcon(helper.getView(R.id.iv_trash_appicon_1), wxCleanFileItem.getFile());
                        }

                        helper.getView(R.id.cb_app_check_1).setSelected(wxCleanFileItem.isChecked());
                        // The pattern "ahh:mm" prints the default locale's AM/PM marker followed
                        // by a 12-hour clock. Example: a file last modified at 14:05 shows as
                        // "PM02:05" in an English locale. A new formatter is built for each slot
                        // on each bind.
                        helper.setGone(R.id.rl_all_1, false)
                                .setText(R.id.tv_appname_1, wxCleanFileItem.getFile().getName())
                                .setText(R.id.tv_desc_1,
                                        new SimpleDateFormat("ahh:mm").format(new Date(wxCleanFileItem.getFile().lastModified())))
                                .setText(R.id.tv_trash_size_1, AppUtils.formetFileSize(wxCleanFileItem.getSize(), false));
                    } catch (Exception e) {
                        // A missing or failing entry removes this slot from the row layout.
                        helper.setGone(R.id.rl_all_1, true);
                    }

                    // 第二个
                    try {
                        // Same binding as the first list slot, for index 1.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(1);
                        if (wxCleanFileItem.getType() == 8) {
                            helper.setGone(R.id.iv_trash_appicon_2, false).setGone(R.id.tv_file_extension_2, true)
                                    .setImageResource(R.id.iv_trash_appicon_2, R.drawable.clean_wechat_audio_icon);
                        } else {
                            helper.setGone(R.id.iv_trash_appicon_2, false).setGone(R.id.tv_file_extension_2, true);
                            FileDeleter.loadFileIcon(helper.getView(R.id.iv_trash_appicon_2), wxCleanFileItem.getFile());
                        }

                        helper.getView(R.id.cb_app_check_2).setSelected(wxCleanFileItem.isChecked());
                        helper.setGone(R.id.rl_all_2, false)
                                .setText(R.id.tv_appname_2, wxCleanFileItem.getFile().getName())
                                .setText(R.id.tv_desc_2,
                                        new SimpleDateFormat("ahh:mm").format(new Date(wxCleanFileItem.getFile().lastModified())))
                                .setText(R.id.tv_trash_size_2, AppUtils.formetFileSize(wxCleanFileItem.getSize(), false));
                    } catch (Exception e) {
                        helper.setGone(R.id.rl_all_2, true);
                    }

                    // 第三个
                    try {
                        // Same binding as the first list slot, for index 2.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(2);
                        if (wxCleanFileItem.getType() == 8) {
                            helper.setGone(R.id.iv_trash_appicon_3, false).setGone(R.id.tv_file_extension_3, true)
                                    .setImageResource(R.id.iv_trash_appicon_3, R.drawable.clean_wechat_audio_icon);
                        } else {
                            helper.setGone(R.id.iv_trash_appicon_3, false).setGone(R.id.tv_file_extension_3, true);
                            FileDeleter.loadFileIcon(helper.getView(R.id.iv_trash_appicon_3), wxCleanFileItem.getFile());
                        }

                        helper.getView(R.id.cb_app_check_3).setSelected(wxCleanFileItem.isChecked());
                        helper.setGone(R.id.rl_all_3, false)
                                .setText(R.id.tv_appname_3, wxCleanFileItem.getFile().getName())
                                .setText(R.id.tv_desc_3,
                                        new SimpleDateFormat("ahh:mm").format(new Date(wxCleanFileItem.getFile().lastModified())))
                                .setText(R.id.tv_trash_size_3, AppUtils.formetFileSize(wxCleanFileItem.getSize(), false));
                    } catch (Exception e) {
                        helper.setGone(R.id.rl_all_3, true);
                    }


                    // 第四个
                    try {
                        // Same binding as the first list slot, for index 3.
                        WxCleanFileItem wxCleanFileItem = (WxCleanFileItem) cleanWxFourItemInfo.getFourItem().get(3);
                        if (wxCleanFileItem.getType() == 8) {
                            helper.setGone(R.id.iv_trash_appicon_4, false).setGone(R.id.tv_file_extension_4, true)
                                    .setImageResource(R.id.iv_trash_appicon_4, R.drawable.clean_wechat_audio_icon);
                        } else {
                            helper.setGone(R.id.iv_trash_appicon_4, false).setGone(R.id.tv_file_extension_4, true);
                            FileDeleter.loadFileIcon(helper.getView(R.id.iv_trash_appicon_4), wxCleanFileItem.getFile());
                        }

                        helper.getView(R.id.cb_app_check_4).setSelected(wxCleanFileItem.isChecked());
                        helper.setGone(R.id.rl_all_4, false)
                                .setText(R.id.tv_appname_4, wxCleanFileItem.getFile().getName())
                                .setText(R.id.tv_desc_4,
                                        new SimpleDateFormat("ahh:mm").format(new Date(wxCleanFileItem.getFile().lastModified())))
                                .setText(R.id.tv_trash_size_4, AppUtils.formetFileSize(wxCleanFileItem.getSize(), false));
                    } catch (Exception e) {
                        helper.setGone(R.id.rl_all_4, true);
                    }
                }
                break;
        }
    }

    /**
     * Requests a square thumbnail of thumbSize / 3 pixels, with the default drawable as both
     * placeholder and error image. If the loader call throws, the view is hidden; a later
     * successful bind makes it visible again.
     */
    public void loadImage(ImageView imageView, String url, Context context) {
        try {
            ImageLoaderUtils.displayOverrideWH(this.context, url, imageView
                    , thumbSize / 3, thumbSize / 3, R.drawable.clean_wxclean_default, R.drawable.clean_wxclean_default);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a storage-access file by its DocumentFile Uri, with the same size and default
     * drawables as loadImage. Nothing is caught here, so an exception reaches the calling slot's
     * catch and hides the whole slot.
     */
    public void loadSafImage(ImageView imageView,WxCleanFileItem wxCleanFileItem,Context context) {
        Uri fileUri = wxCleanFileItem.getFile().getDocumentFile().getUri();
        AndroidDataUtil.loadImageFile(context, fileUri, R.drawable.clean_wxclean_default, R.drawable.clean_wxclean_default,  thumbSize / 3, thumbSize / 3, imageView);
    }

    /**
     * Read only inside convert, so rows already on screen change only when they are bound again.
     */
    public void setEditState(WxCleanEditMode state) {
        editState = state;
    }

    /**
     * Read only inside convert, so rows already on screen change only when they are bound again.
     */
    public void setShowVideoImage(boolean show) {
        showVideoImage = show;
    }
}
