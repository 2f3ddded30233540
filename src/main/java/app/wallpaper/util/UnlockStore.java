package app.wallpaper.util;

import adtask.SdkTaskRunner;

import com.telrino.wallpaper.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class UnlockStore {

    /**
     * Returns null when unlock.txt is absent or holds no id. Ids sit space-separated on one line,
     * and lines are joined with no separator. On a read error, whatever was read is returned. The
     * list is fixed-size.
     */
    public static List<String> getUnlockedIds() {
        File f = AppContextHolder.appContext.getFilesDir();
        String contents = "";
        try {
            File fp = new File(f + "/unlock.txt");
            if (!fp.exists()) return null;
            FileReader fileReader = new FileReader(fp);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String input = null;
            while ((input = bufferedReader.readLine()) != null) {
                contents += input;
            }
        } catch (IOException e) {
            SdkTaskRunner.showToast(BaseActivity.context, "内部存储不可读写");
            e.printStackTrace();
        }
        return contents.trim().isEmpty() ? null : Arrays.asList(contents.trim().split(" "));
    }

    /**
     * Appends " id", so the file starts with a space that getUnlockedIds trims. Duplicates are not
     * checked.
     */
    public static void addUnlockedId(long id) {
        File f = AppContextHolder.appContext.getFilesDir();
        try {
            FileWriter fileWritter = new FileWriter(f.getPath() + "/unlock.txt", true);
            fileWritter.append(" ").append(String.valueOf(id));
            fileWritter.flush();
            fileWritter.close();
        } catch (IOException e) {
            SdkTaskRunner.showToast(BaseActivity.context, "内部存储不可读写");
            e.printStackTrace();
        }
    }

}
