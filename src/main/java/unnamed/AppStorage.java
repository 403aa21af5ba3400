package unnamed;

/**
 * 存储目录工具类 under the name the photo browser uses; the folders are StorageUtils'.
 */
public class AppStorage extends StorageUtils {
}
