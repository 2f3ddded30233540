/*
 * Serializable settings for a list management page: title bar, status bar, backgrounds, list item
 * and empty-state visuals, plus an attached DialogConfig. Resource and colour ints use -1 for
 * unset. The Builder constructor fills the permission-list defaults. createManageConfig then
 * replaces the back icon, title colour and status bar colour, and attaches the withdraw dialog
 * from DialogConfig.
 */
package ad.report;

import ad.core.AdHelper;

import com.by.telrino.adhelper.R;

import java.io.Serializable;

public final class ManagePageConfig implements Serializable {
    private static final long serialVersionUID = -2588437529414827916L;
    public int titleBarBackgroundRes = -1;
    public int backRes = -1;
    public int titleTextRes = -1;
    /**
     * The title as text, used when titleTextRes is unset.
     */
    public String titleText;
    public int titleColor = -1;
    public int statusBarColor = -1;
    public int pageBackgroundRes = -1;
    public int listItemRes = -1;
    public int emptyItemColor = -1;
    public int emptyImageRes = -1;
    /**
     * The empty list's text: a resource, or else a string.
     */
    public int hintRes = -1;
    public String hintText;
    public DialogConfig dialogConfig;
    /**
     * Both the Builder and createManageConfig set this to true, so false only remains on a config
     * built directly.
     */
    public boolean showTitleBar = false;

    /**
     * Setting a status bar colour resets pageBackgroundRes to -1, so the two are not both set.
     */
    public final void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        this.pageBackgroundRes = -1;
    }

    /**
     * This starts from the Builder defaults, so emptyItemColor and emptyImageRes keep their
     * permission-list values.
     */
    public static Builder createManageConfig() {
        Builder builder = new Builder();
        builder.config.showTitleBar = true;
        builder.config.backRes = R.drawable.per_manage_back;
        builder.config.titleColor = AdHelper.getAppContext().getColor(R.color.per_manage_title);
        builder.config.setStatusBarColor(AdHelper.getAppContext().getColor(R.color.per_manage_statbar_bg));
        // 自定义dialog框
        DialogConfig dialogConfig = DialogConfig.createWithdrawDialog().config;
        builder.config.dialogConfig = dialogConfig;
        return builder;
    }

    public static final class Builder {
        public Builder() {
            config = new ManagePageConfig();
            config.showTitleBar = true;
            config.backRes = R.drawable.permission_list_back;
            config.titleColor = AdHelper.getAppContext().getColor(R.color.permission_list_title);
            // Going through setStatusBarColor leaves pageBackgroundRes at -1.
            config.setStatusBarColor(AdHelper.getAppContext().getColor(R.color.permission_list_statbar_bg));
            config.emptyItemColor = AdHelper.getAppContext().getColor(R.color.permission_list_item_empty);
            config.emptyImageRes = R.drawable.permission_list_empty;
        }

        public ManagePageConfig config;
    }
}
