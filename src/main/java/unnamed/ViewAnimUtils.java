package unnamed;

import android.view.View;

/**
 * 视图动画属性工具类: sets a view's animation properties directly.
 */
public class ViewAnimUtils {

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
