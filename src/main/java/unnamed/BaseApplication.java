package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类: sets up the image loader once the application is created; the application names its
 * own loader configuration in initImageLoader.
 */
public abstract class BaseApplication extends Application {

    /**
     * 初始化图片加载器
     */
    public abstract void initImageLoader(Context context);

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
