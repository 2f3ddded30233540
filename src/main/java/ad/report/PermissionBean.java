/*
 * Data entry for a permission row with title, description, permission name and numeric type,
 * mapped to JSON keys for both fastjson and Gson.
 */
package ad.report;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import lorveno.util.CoreUtil;

public final class PermissionBean {
    @JSONField(name = "title")
    @SerializedName("title")
    public String title;

    // 说明
    @JSONField(name = "desc")
    @SerializedName("desc")
    public String desc;

    @JSONField(name = "permission")
    @SerializedName("permission")
    public String permissionName;

    // 由permissionName判断，是否存在剪切板
    @JSONField(name = "zyPermission")
    @SerializedName("zyPermission")
    public int permissionType = 0;

    // 解析JSONField/SerializedName用，不可省略
    public PermissionBean() {
    }

    public PermissionBean(String title, String desc, String permission) {
        this.title = title;
        this.desc = desc;
        this.permissionName = permission;
        // Only the exact name "zy.permission.ZY_CLIPBOARD_READ" sets the type to 1. A null, blank
        // or different name leaves 0. Parsed beans take the type from "zyPermission" instead.
        if (CoreUtil.isNotBlank(permission) && permission.equals("zy.permission.ZY_CLIPBOARD_READ")) {
            permissionType = 1;
        }
    }
}
