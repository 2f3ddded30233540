/*
 * Lists the ROM families, each with the lowercase maker name it is matched by; Other carries an
 * empty name.
 */
package app.channel;

import android.os.Build;

/**
 * A ROM family found by ChannelDetector. brand is the maker name the ROM belongs to; actualBrand
 * is this device's brand, so the two are equal on that maker's own phones.
 */
public enum RomFamily {
    Huawei("huawei"), Honor("honor"), Xiaomi("xiaomi"), Oppo("oppo"), Vivo("vivo"),
    Samsung("samsung"), Meizu("meizu"), OnePlus("oneplus"), Smartisan("smartisan"),
    Nubia("nubia"), Other("");

    public final String brand;
    public final String actualBrand;

    RomFamily(String brand) {
        this.brand = brand;
        // Read once per constant while the enum is initialized. A null Build.BRAND becomes the
        // empty string.
        this.actualBrand = Build.BRAND == null ? "" : Build.BRAND;
    }
}
