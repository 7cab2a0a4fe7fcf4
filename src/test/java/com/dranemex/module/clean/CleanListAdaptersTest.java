/*
 * Robolectric tests that bind three list adapters in a real RecyclerView inside a bare Activity
 * and check what each row shows and which child clicks it reports. Each test passes its adapter to
 * show, which installs an item-child click listener and then lays the list out at a fixed
 * 1080x1920 so that view holders exist. row then reads the bound views by adapter position. Every
 * image is real PNG data from an 8x8 bitmap, written to the cache directory or served through the
 * shadow content resolver, so the adapters' image loads have something to decode.
 */
package com.dranemex.module.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dranemex.module.clean.common.entity.CleanAutoSpeedAppInfo;
import com.dranemex.module.clean.common.entity.CleanWxFourItemInfo;
import com.dranemex.module.clean.common.entity.CleanWxHeadInfo;
import com.dranemex.module.clean.deep.piccache.CleanPicCacheInfo;
import com.dranemex.module.clean.optimize.adapter.OptimizeAdapter;
import com.dranemex.module.clean.picgallery.CleanAllDiskPhotoListAdapter;
import com.dranemex.module.clean.wxclean.CleanWxpicListExpandableItemAdapter;
import com.dranemex.module.clean.wxclean.model.WxCleanEditMode;
import com.dranemex.module.clean.wxclean.model.WxCleanFile;
import com.dranemex.module.clean.wxclean.model.WxCleanFileItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanListAdaptersTest {
    private Activity activity;
    private RecyclerView list;
    /**
     * This records every item-child click as "viewId@position", in order. Assertions compare the
     * whole list, so an unexpected or missing click fails a test.
     */
    private final List<String> childClicks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup runs create, start and resume, so the list set as content below belongs to a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @Test
    public void wechatAdapterBindsHeadersPicturesAndFilesInBothEditModes() throws Exception {
        File pic = png("wx.png");
        // One header with a count of 3 is followed by a row of two pictures and a row of two
        // files. The last argument is the category, which the header puts before the count.
        CleanWxpicListExpandableItemAdapter adapter = new CleanWxpicListExpandableItemAdapter(activity,
                new ArrayList<MultiItemEntity>(Arrays.asList(
                        new CleanWxHeadInfo(3, "今天", true),
                        new CleanWxFourItemInfo(11, Arrays.asList(
                                new WxCleanFileItem(new WxCleanFile(pic), 2048, 1, true),
                                new WxCleanFileItem(new WxCleanFile(pic), 4096, 1, false))),
                        new CleanWxFourItemInfo(12, Arrays.asList(
                                new WxCleanFileItem(new WxCleanFile(new File(pic.getParent(), "voice.amr")), 100, 8, false),
                                new WxCleanFileItem(new WxCleanFile(new File(pic.getParent(), "report.txt")), 5000, 2, true))))),
                "图片");
        // With edit mode off, the header check box is disabled and the picture check boxes are
        // GONE, yet the selection state still shows.
        adapter.setEditState(new WxCleanEditMode(false));
        show(adapter);

        View head = row(0), pics = row(1), files = row(2);
        // The header title joins category, count and unit string: "图片" + 3 + unit_item.
        assertEquals("图片3" + activity.getString(R.string.unit_item), text(head, R.id.tv_big_header_name));
        assertEquals("今天", text(head, R.id.tv_big_header_days));
        assertTrue(head.findViewById(R.id.cb_big_app_header_check).isSelected());
        assertFalse(head.findViewById(R.id.cb_big_app_header_check).isEnabled());

        assertEquals(View.GONE, pics.findViewById(R.id.cb_item_check_1).getVisibility());
        assertEquals(AppUtils.formetFileSize(2048, false), text(pics, R.id.tv_wx_video_text_1));
        assertNotNull(((ImageView) pics.findViewById(R.id.iv_photo_mouth_1)).getDrawable());
        // Selection is shown with setSelected, not a checked state, and the overlay mirrors it:
        // selected item 1 shows iv_photo_checked_1, while unselected item 2 has it INVISIBLE.
        assertTrue(pics.findViewById(R.id.cb_item_check_1).isSelected());
        assertEquals(View.VISIBLE, pics.findViewById(R.id.iv_photo_checked_1).getVisibility());
        assertFalse(pics.findViewById(R.id.cb_item_check_2).isSelected());
        assertEquals(View.INVISIBLE, pics.findViewById(R.id.iv_photo_checked_2).getVisibility());
        // The unused third slot is INVISIBLE in the picture row, so it keeps its space, but GONE
        // in the file row below.
        assertEquals(View.INVISIBLE, pics.findViewById(R.id.rl_all_3).getVisibility());

        // Only the file's name is shown, not its path.
        assertEquals("voice.amr", text(files, R.id.tv_appname_1));
        assertNotNull(((ImageView) files.findViewById(R.id.iv_trash_appicon_1)).getDrawable());
        assertFalse(files.findViewById(R.id.cb_app_check_1).isSelected());
        assertEquals("report.txt", text(files, R.id.tv_appname_2));
        assertEquals(AppUtils.formetFileSize(5000, false), text(files, R.id.tv_trash_size_2));
        assertTrue(files.findViewById(R.id.cb_app_check_2).isSelected());
        assertEquals(View.GONE, files.findViewById(R.id.rl_all_3).getVisibility());

        // Even outside edit mode, a tap on a picture slot reaches the child click listener,
        // reported at the row's adapter position 1.
        pics.findViewById(R.id.rl_all_2).performClick();
        assertEquals(Arrays.asList(R.id.rl_all_2 + "@1"), childClicks);

        adapter.setEditState(new WxCleanEditMode(true));
        // notifyDataSetChanged followed by a fresh layout makes the rows bind again with the new
        // mode before they are read.
        adapter.notifyDataSetChanged();
        layout();
        assertTrue(row(0).findViewById(R.id.cb_big_app_header_check).isEnabled());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.cb_item_check_1).getVisibility());
        row(0).findViewById(R.id.cb_big_app_header_check).performClick();
        row(1).findViewById(R.id.cb_item_check_1).performClick();
        row(2).findViewById(R.id.cb_app_check_2).performClick();
        // Clicks accumulate across the mode change, so the earlier rl_all_2 tap stays first; each
        // later click carries the position of the row it sits in.
        assertEquals(Arrays.asList(R.id.rl_all_2 + "@1", R.id.cb_big_app_header_check + "@0",
                R.id.cb_item_check_1 + "@1", R.id.cb_app_check_2 + "@2"), childClicks);
    }

    @Test
    public void diskPhotoAdapterBindsFileAndSafPhotosWithTheirChecks() throws Exception {
        // This is a document Uri under the external storage provider. The shadow resolver returns
        // the PNG bytes for it, so opening it needs no real provider.
        Uri saf = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fb.png");
        shadowOf(activity.getContentResolver()).registerInputStream(saf, new ByteArrayInputStream(pngBytes()));
        // The boolean of each CleanPicCacheInfo is its checked state: the file row starts checked,
        // the content Uri row does not.
        show(new CleanAllDiskPhotoListAdapter(activity, new ArrayList<>(Arrays.asList(
                new CleanPicCacheInfo(png("a.png").getAbsolutePath(), true),
                new CleanPicCacheInfo(saf.toString(), false)))));

        for (int i = 0; i < 2; i++) {
            ImageView photo = row(i).findViewById(R.id.iv_photo_mouth);
            assertEquals(View.VISIBLE, photo.getVisibility());
            assertNotNull(photo.getDrawable());
        }
        // This adapter shows selection with isChecked on a CheckBox, together with the checked
        // overlay.
        assertTrue(((CheckBox) row(0).findViewById(R.id.cb_item_check)).isChecked());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_photo_checked).getVisibility());
        CheckBox second = row(1).findViewById(R.id.cb_item_check);
        assertFalse(second.isChecked());
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.iv_photo_checked).getVisibility());

        // A tap on the box acts as a tap on its check box.
        row(1).findViewById(R.id.rl_item_box).performClick();
        assertTrue(second.isChecked());
        assertEquals(Arrays.asList(R.id.cb_item_check + "@1"), childClicks);
    }

    @Test
    public void optimizeAdapterBindsAppIconsAndSkipsMissingApps() {
        // Row 1 is a null entry, and it must bind with no icon rather than fail.
        CleanAutoSpeedAppInfo app = new CleanAutoSpeedAppInfo();
        app.appIcon = new ColorDrawable(0xFF3578FA);
        show(new OptimizeAdapter(R.layout.item_app_icon_list, new ArrayList<>(Arrays.asList(app, null))));

        // assertSame shows the app's own Drawable instance is set on the icon.
        assertSame(app.appIcon, ((ImageView) row(0).findViewById(R.id.item_app_icon_list_iv_icon)).getDrawable());
        assertNull(((ImageView) row(1).findViewById(R.id.item_app_icon_list_iv_icon)).getDrawable());
    }

    private void show(BaseQuickAdapter<?, ?> adapter) {
        // The listener is set before setAdapter, so it is in place for every bind.
        adapter.setOnItemChildClickListener((a, view, position) -> childClicks.add(view.getId() + "@" + position));
        list.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // An exact 1920 px height gives room for every row of these short lists. A row left off
        // screen would have no holder, and row would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        // This throws NullPointerException when the position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private File png(String name) throws Exception {
        // The adapters read this file by its absolute path.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pngBytes());
        }
        return file;
    }

    private static byte[] pngBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 8x8 ARGB bitmap compressed to PNG gives small, valid image bytes; the quality
        // argument has no effect for PNG.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
