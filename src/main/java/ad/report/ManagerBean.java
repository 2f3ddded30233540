/*
 * Data entry with a title, an integer manager value and bottom spacing, mapped to the JSON keys
 * "title", "zyManage" and "btmSpace" for both fastjson and Gson. Equality and hashing use only
 * title and manager, so entries that differ only in btmSpace are equal and collapse to one in a
 * HashSet.
 */
package ad.report;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ManagerBean {
    @JSONField(name = "title")
    @SerializedName("title")
    public String title;

    @JSONField(name = "zyManage")
    @SerializedName("zyManage")
    public int manager;

    @JSONField(name = "btmSpace")
    @SerializedName("btmSpace")
    public int btmSpace = 1;

    // 解析JSONField/SerializedName用，不可省略
    public ManagerBean() {
    }

    public ManagerBean(String title, int manager) {
        this.title = title;
        this.manager = manager;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != this.getClass())
            return false;
        ManagerBean bean = (ManagerBean) obj;
        // Objects.equals treats two null titles as equal.
        return Objects.equals(this.title, bean.title) && this.manager == bean.manager;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.manager);
    }

    @Override
    public String toString() {
        // For example, title "A", manager 2 and btmSpace 1 print as PerManagerBean{mTitle='A',
        // mManager=2, mBtmSpace=1}.
        final StringBuilder sb = new StringBuilder("PerManagerBean{");
        sb.append("mTitle='").append(title).append('\'');
        sb.append(", mManager=").append(manager);
        sb.append(", mBtmSpace=").append(btmSpace);
        sb.append('}');
        return sb.toString();
    }
}
