/*
 * Builds a fresh PictureSelectorStyle for each call from three sub-styles: the title bar, the
 * bottom bar in preview, and the main selection list. Each sub-style is configured on its own and
 * then attached. Colours are resolved through ContextCompat and pixel sizes are converted from dp
 * with DensityUtil, which is why a Context is needed. Nothing is cached between calls.
 */
package app.media;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

public class PictureStyleFactory {
    public PictureSelectorStyle createStyle(Context context) {
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // The title bar has no cancel button and a left-aligned album title that opens with a grey
        // arrow.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // The preview bottom bar uses separate label text and colour for the normal and selected
        // states. Its completion button hides the count tip.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(2131886510));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, 2131100123));
        // Text sizes are passed as plain numbers, while margins and item sizes below go through
        // dip2px.
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(2131886512));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, 2131100151));
        SelectMainStyle mainStyle = new SelectMainStyle();
        // Selected items show their order number in the grid but not in the preview checkbox.
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        // The preview shows a strip of selected images. Each item is 52 dp wide, so at density 2.0
        // that is 104 px.
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        // The normal state uses the ps_send label; the selected state below uses ps_send_num with
        // its own background and colour.
        mainStyle.setSelectNormalText(context.getString(R.string.ps_send));
        mainStyle.setAdapterPreviewGalleryBackgroundResource(2131231582);
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52.0f));
        mainStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, 2131100151));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6.0f));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        mainStyle.setSelectText(context.getString(R.string.ps_send_num));
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, 2131100151));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, 2131100130));
        // The send button sits at the top and the preview selector at the bottom. Grid spacing
        // does not include the outer edges.
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);
        // The sub-styles take effect only once they are attached to the returned style.
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(mainStyle);
        return pictureSelectorStyle;
    }
}
