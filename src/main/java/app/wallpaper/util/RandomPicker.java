/*
 * Picks up to three distinct random indices into a list of the given size and returns them in a
 * three-slot Integer array.
 */
package app.wallpaper.util;

import java.util.ArrayList;
import java.util.Random;

public final class RandomPicker {


    public static Random random = new Random();
    public static Integer[] pickIndices(int listSize) {
        ArrayList<Integer> indices = new ArrayList<>();
        int start = 0;
        int end = listSize - 1;
        int desiredCount = Math.min(3, end - start + 1);

        // An empty list yields three zeros, even though no index is valid.
        if (listSize == 0) {
            for (int i = 0; i < 3; i++) {
                indices.add(0);
            }
            return indices.toArray(new Integer[3]);
        }

        while (indices.size() < desiredCount) {
            // nextInt(listSize) is already in 0..listSize-1, so the modulo and the +0 leave it
            // unchanged.
            int randomNum = random.nextInt(listSize) % (end - start + 1) + start;
            if (!indices.contains(randomNum)) {
                indices.add(randomNum);
            }
        }

        // With fewer than three items the trailing slots stay null, e.g. listSize 2 gives [a, b,
        // null].
        return indices.toArray(new Integer[3]);
    }


}
