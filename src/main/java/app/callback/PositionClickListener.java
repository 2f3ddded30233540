/*
 * Forwards a click on a pager page or list item along with the position fixed at construction.
 * Kind 0 closes the guide when the start button on its last page is tapped. Kinds 1 and 2 call the
 * item listener of an ItemAdapter or an OptionAdapter. Any other kind calls a WallpaperAdapter's
 * wallpaper listener.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.activity.ZyGuideActivity;

import adapter.ItemAdapter;
import adapter.OptionAdapter;
import wallpaper.WallpaperAdapter;

/**
 * 带索引的查看器点击监听
 * 通过 'kind' 分发到四种处理逻辑
 */
public final class PositionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The arguments are position, kind, then target; position is captured once, so each bound item
     * needs its own listener.
     */
    public PositionClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // ZyGuideActivity.GuidePagerAdapter.onClick（启动按钮）
                ZyGuideActivity.GuidePagerAdapter adapter = (ZyGuideActivity.GuidePagerAdapter) target;
                // With three splash pages, only position 2 closes the guide.
                if (position == adapter.outer.splashResIds.length - 1) {
                    // 点击启动，手动返回
                    adapter.outer.onBackPressed();
                }
                break;

            case 1: // ItemAdapter 条目点击
                ItemAdapter itemAdapter = (ItemAdapter) target;
                if (itemAdapter.listener != null) {
                    itemAdapter.listener.onItemClick(position);
                }
                break;

            case 2: // OptionAdapter 条目点击
                OptionAdapter optionAdapter = (OptionAdapter) target;
                optionAdapter.listener.onItemClick(position);
                break;

            default: // WallpaperAdapter 条目点击
                WallpaperAdapter wpAdapter = (WallpaperAdapter) target;
                if (wpAdapter.listener != null) {
                    wpAdapter.listener.onWallpaperClick(position);
                }
                break;
        }
    }
}
