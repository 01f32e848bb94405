/* Stand-in for Minecraft's net.minecraft.Util (not the real class): only the members SpeedsCore calls. */
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.util.RandomSource;

public class Util {
    /** shuffle(list, random): shuffles the list in place (Fisher-Yates) with {@code randomIn}. */
    public static <T> void m_214673_(ObjectArrayList<T> listIn, RandomSource randomIn) {
        for (int i = listIn.size() - 1; i > 0; i--) {
            int j = randomIn.nextInt(i + 1);
            listIn.set(i, listIn.set(j, listIn.get(i)));
        }
    }
}
