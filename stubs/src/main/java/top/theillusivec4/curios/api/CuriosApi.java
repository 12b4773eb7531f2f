// Stand-in for the Curios API's entry point.
package top.theillusivec4.curios.api;

import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.CuriosHelper;

public class CuriosApi {
    public static ICuriosHelper getCuriosHelper() {
        return CuriosHelper.get();
    }
}
